package com.ralrivio.cdg_comfortconnect.data.service

/**
 * The charter backend's sign-in service, bound in serviceModule on EV_RETROFIT. Nothing in this module calls
 * it (the charter requests go out with the app's own tokens), so it declares no endpoint.
 */
interface AuthApi

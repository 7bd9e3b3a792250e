package com.ralrivio.cdg_comfortconnect.data.service

/**
 * The charter backend's payment service, bound in serviceModule on EV_RETROFIT. Nothing in this module calls
 * it: a booking is paid by submitting the session with a card reference (ApiService.submitBookingSession),
 * so it declares no endpoint.
 */
interface PaymentApi

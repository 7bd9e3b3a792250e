package com.ralrivio.marketplace_data.api

/** Bound on MP_RETROFIT by the network module; nothing in the app calls it yet, so it declares no endpoint. */
interface ProductService

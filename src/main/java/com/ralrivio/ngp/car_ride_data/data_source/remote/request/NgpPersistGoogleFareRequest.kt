/*
 * Declares the fields of a request that persists a low-to-high fare range, an ETA, and pickup and
 * destination coordinates with their references; Moshi generates its JSON adapter at build time.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpPersistGoogleFareRequest(
    val clientId: String,
    val etaSeconds: String,
    val fareCurrency: String,
    val fareLow: Double,
    val fareHigh: Double,
    val fareMultiplier: Double,
    val productId: String,
    val pickupAddrLat: Double,
    val pickupAddrLng: Double,
    val destAddrLat: Double,
    val destAddrLng: Double,
    val pickupAddrRef: String,
    val destAddrRef: String
)

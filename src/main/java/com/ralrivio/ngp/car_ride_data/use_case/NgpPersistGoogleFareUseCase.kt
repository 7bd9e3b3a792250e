/*
 * Contract for saving a Google fare quote: Params carries the pickup and destination points,
 * address references, fare range, multiplier and ETA, and the call returns a String through the
 * core Result type.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result

interface NgpPersistGoogleFareUseCase {
    suspend operator fun invoke(params: NgpPersistGoogleFareUseCase.Params): Result<String>

    data class Params(
        val clientId: String,
        val etaSeconds: String,
        val fareCurrency: String,
        val fareLow: Double,
        val fareHigh: Double,
        val fareMultiplier: Double,
        val productId: String,
        val pickupLat: Double,
        val pickupLng: Double,
        val destLat: Double,
        val destLng: Double,
        val pickupAddressRef: String,
        val destAddressRef: String
    )
}

package com.ralrivio.ngp.car_ride_ui.delegate

interface TippingAvailabilityDelegate {
    /**
     * Gives a plain Boolean, with no null or error result.
     */
    suspend fun isTippingAvailable(params: TippingAvailabilityParams): Boolean
}

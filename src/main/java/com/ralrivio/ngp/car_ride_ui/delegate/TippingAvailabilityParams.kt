package com.ralrivio.ngp.car_ride_ui.delegate

/**
 * Data class to hold all parameters needed for tipping availability check.
 */
data class TippingAvailabilityParams(
    val tipFlag: Boolean?,
    val status: Int?,
    val startTime: String?,
    val serverTime: String?,
    val rating: Int? = null,
)

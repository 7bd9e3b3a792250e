package com.ralrivio.analytics.taxi

/**
 * @param type The booking type associated with booking.
 * @param vehicleType The vehicle type id
 */
data class AnalyticsBookingFunnelEvent(
    val type: Int,
    val vehicleType: Int? = null,
    val fareType: String? = null,
    val promoCode: String? = null,
    val paymentMode: String? = null,
    val paymentMethod: String? = null,
    val tripTag: String? = null,
    val startLocation: String? = null,
    val endLocation: String? = null,
    val tripId: String? = null,
    val tripTime: String? = null,
    val startPinCode: String? = null,
    val endPinCode: String? = null,
    val rewardAmount: String? = null,
    val netPriceL: String? = null,
    val netPriceH: String? = null,
    val surgeInd1: Int = 0,
    val surgeInd2: Int = 0,
    val vehicleId: String? = null,
    val timestamp: String? = null,
    val multipleLocation: Boolean = false,
    val favLocationClick: Boolean = false,
    val vehicleTypeDesc: String = "",
    val creditCardMaskedCardNo: String? = null
)

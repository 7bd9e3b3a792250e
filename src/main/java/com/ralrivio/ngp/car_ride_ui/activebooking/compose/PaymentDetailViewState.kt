/*
 * Holds what the active booking's payment section displays: fees, promo, fare, business trip
 * purpose, driver note and card details.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import com.ralrivio.ngp.car_ride_ui.base.compose.CardUiData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.BookingFeeItemUIData

/**
 * Every field but cardUiData has a default, so each caller must supply card data.
 */
data class PaymentDetailViewState(
    val additionalFees: List<BookingFeeItemUIData> = emptyList(),
    val promoCode: String? = null,
    val promoDesc: String? = null,
    val promoCodeAmount: Double? = null,
    val fareType: String? = null,
    val fareAmount: String? = null,
    val isBusiness: Boolean = false,
    val totalFare: String? = null,
    val tripCode: String? = null,
    val tripReason: String? = null,
    val driverNote: String? = null,
    val cardUiData: CardUiData,
)

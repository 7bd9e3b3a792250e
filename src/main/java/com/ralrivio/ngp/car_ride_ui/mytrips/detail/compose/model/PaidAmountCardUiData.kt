/*
 * Bundles what a paid-amount card shows: the paid sum, which may be null, plus optional card,
 * trip, payment-date and booking-fee details.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model

import com.ralrivio.ngp.car_ride_ui.base.compose.CardUiData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.BookingFeeItemUIData

data class PaidAmountCardUiData(
    val amountPaid: Double?,
    val cardUiData: CardUiData? = null,
    val tripPurpose: String? = null,
    val tripCode: String? = null,
    val tripDesc: String? = null,
    val paymentDate: String? = null,
    val bookingFee: BookingFeeItemUIData? = null
)

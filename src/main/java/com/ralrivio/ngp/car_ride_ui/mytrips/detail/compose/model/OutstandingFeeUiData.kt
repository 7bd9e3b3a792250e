/*
 * Holds the state an outstanding-fee card is drawn from. Only paymentDisplay must be supplied, and
 * every other field defaults to false or null.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model

import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.FeePaymentDisplayData

data class OutstandingFeeUiData(
    val isPayNeeded: Boolean = false,
    val shouldShowPaymentInfo: Boolean = false,
    val title: String? = null,
    val paymentDisplay: FeePaymentDisplayData,
    val amount: Double? = null
)

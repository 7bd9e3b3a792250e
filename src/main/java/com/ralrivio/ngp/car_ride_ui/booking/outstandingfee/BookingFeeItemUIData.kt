package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee

import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType

/**
 * UI representation of a fee item, built either from a promo code or from an
 * [com.ralrivio.ngp.car_ride_data.domain.AdditionalFee].
 *
 * [feeType] and [feePaymentStatus] are only filled in when an additional fee is mapped
 * with its type and payment status; otherwise they stay null.
 */
data class BookingFeeItemUIData(
    val title: String = "",
    val subtitle: String = "",
    val amount: Double = 0.0,
    val feeType: FeeType? = null,
    val feePaymentStatus: FeePaymentStatus? = null,
)

/*
 * Collects outstanding fee items with the total, payment mode and payment details of a checkout.
 */
package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.domain.PaymentMode

data class OutstandingFeeCheckout(
    val outstandingFees: MutableList<OutstandingFeeItem> = mutableListOf(),
    val totalAmount: Double? = null,
    val paymentMode: PaymentMode? = null,
    val paymentType: String = "",
    val paidDate: String = "",
    val bookingRef: String = "",
    val maskedCardNo: String = "",
    val paymentStatus: String = ""
)

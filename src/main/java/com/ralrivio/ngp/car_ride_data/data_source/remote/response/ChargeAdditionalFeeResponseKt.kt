/*
 * Maps the nullable response into the domain result: payment fields get defaults, fee items are
 * mapped one by one, and code and message pass through unchanged, possibly null.
 */
@file:JvmName("ChargeAdditionalFeeResponseKt")

package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.ChargeAdditionalFeeResult

fun ChargeAdditionalFeeResponse.toDomain(): ChargeAdditionalFeeResult {
    // Missing payment info stays null instead of becoming a zero-filled record.
    val paymentInfoDomain = paymentInfo?.let {
        ChargeAdditionalFeeResult.PaymentInfo(
            totalAmount = it.totalAmount ?: 0.0,
            maskedCardNo = it.maskedCardNo.orEmpty(),
            paymentMode = it.paymentMode.orEmpty(),
            paidDate = it.paidDate.orEmpty(),
            bookingRef = it.bookingRef.orEmpty(),
        )
    }
    return ChargeAdditionalFeeResult(
        responseCode = responseCode,
        message = message,
        paymentInfo = paymentInfoDomain,
        additionalFees = additionalFees.orEmpty().map { it.toDomain() },
    )
}

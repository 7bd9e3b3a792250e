/*
 * Converts a payment response into the domain payment model, replacing each null top-level field
 * with a default.
 */
@file:JvmName("OutstandingFeePayResponseKt")

package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePayment

/**
 * responseCode and message are dropped; a null totalAmount becomes 0.0 and a null additionalFees
 * becomes an empty list.
 */
fun OutstandingFeePayResponse.toDomain(): OutstandingFeePayment =
    OutstandingFeePayment(
        totalAmount = totalAmount ?: 0.0,
        maskedCardNo = maskedCardNo.orEmpty(),
        paymentMode = paymentMode.orEmpty(),
        paidDate = paidDate.orEmpty(),
        bookingRef = bookingRef.orEmpty(),
        additionalFees = additionalFees?.map { it.toDomain() } ?: emptyList()
    )

/*
 * Maps the checkout response and each of its fee items to domain objects. Missing strings become
 * empty strings, a missing charge becomes 0.0, and a null fee list becomes an empty mutable list.
 */
@file:JvmName("OutstandingFeeCheckoutResponseKt")

package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePaymentType

/**
 * totalAmount stays nullable, and paymentMode is parsed only when present, so a null never reaches
 * PaymentMode.fromString.
 */
fun OutstandingFeeCheckoutResponse.toDomain(): OutstandingFeeCheckout =
    OutstandingFeeCheckout(
        outstandingFees = outstandingFees?.map { it.toDomain() }?.toMutableList() ?: mutableListOf(),
        totalAmount = totalAmount,
        paymentMode = paymentMode?.let { PaymentMode.fromString(it) },
        paymentType = paymentType.orEmpty(),
        paidDate = paidDate.orEmpty(),
        bookingRef = bookingRef.orEmpty(),
        maskedCardNo = maskedCardNo.orEmpty(),
        paymentStatus = paymentStatus.orEmpty()
    )

/**
 * Each address uses the nested point's address first, then the flat string. For example, a null
 * pickupPoint with pickupAddrStr "A" gives "A". The lookups of each of the three enum types
 * receive an empty string when their field is missing.
 */
fun OutstandingFeeItemResponse.toDomain(): OutstandingFeeItem =
    OutstandingFeeItem(
        feeId = feeId.orEmpty(),
        feeType = FeeType.of(feeType.orEmpty()),
        paymentStatus = FeePaymentStatus.of(paymentStatus.orEmpty()),
        paymentType = OutstandingFeePaymentType.of(paymentType.orEmpty()),
        createdDate = createdDate.orEmpty(),
        reason = remarks.orEmpty(),
        chargeAmount = chargeAmount ?: 0.0,
        jobNo = jobNo.orEmpty(),
        pickupPoint = pickupPoint?.address ?: pickupAddrStr.orEmpty(),
        dropoffPoint = dropoffPoint?.address ?: destinationAddrStr.orEmpty(),
        intermediateDropOffPoint = intermediateDropOffPoint?.address ?: intermediateAddrStr.orEmpty()
    )

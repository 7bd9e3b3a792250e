/*
 * Converts outstanding fees between OutstandingFeeItem and AdditionalFee in both directions.
 */
package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.extensions.toZonedDateTime
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePaymentType

/**
 * chargeAmount fills both amount and orgChargeAmt, and the payment type enum becomes its name
 * string.
 */
fun OutstandingFeeItem.toAdditionalFee() = AdditionalFee(
    feeId = feeId,
    feeType = feeType,
    jobNo = jobNo,
    createdDate = createdDate.toZonedDateTime(),
    amount = chargeAmount,
    orgChargeAmt = chargeAmount,
    paymentStatus = paymentStatus,
    paymentType = paymentType.name
)

/**
 * A null paymentType or createdDate becomes an empty string, and reason plus the two trailing
 * positional fields are always empty here.
 */
fun AdditionalFee.toOutstandingFeeItem() = OutstandingFeeItem(
    feeId = feeId,
    feeType = feeType,
    paymentStatus = paymentStatus,
    paymentType = OutstandingFeePaymentType.of(paymentType ?: ""),
    createdDate?.toString() ?: "",
    reason = "",
    chargeAmount = amount,
    jobNo = jobNo,
    "",
    ""
)

/*
 * Holds one outstanding fee on a job, with its type, status, amount and route points, plus
 * payment-type checks that work on a null receiver.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class OutstandingFeeItem(
    val feeId: String,
    val feeType: FeeType,
    val paymentStatus: FeePaymentStatus,
    val paymentType: OutstandingFeePaymentType,
    val createdDate: String,
    val reason: String?,
    val chargeAmount: Double,
    val jobNo: String,
    val pickupPoint: String,
    val dropoffPoint: String,
    val intermediateDropOffPoint: String? = null
)

/**
 * Because the receiver is nullable, a null payment type gives false here and in isPersonal.
 */
fun OutstandingFeePaymentType?.isBusiness(): Boolean {
    return this == OutstandingFeePaymentType.BUSINESS
}

fun OutstandingFeePaymentType?.isPersonal(): Boolean {
    return this == OutstandingFeePaymentType.PERSONAL
}

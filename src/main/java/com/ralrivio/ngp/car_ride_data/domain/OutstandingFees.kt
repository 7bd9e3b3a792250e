/*
 * Holds fees with a cashless threshold and derives their ids and total; an empty list gives no ids
 * and a total of 0.0.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class OutstandingFees(
    val fees: List<AdditionalFee> = listOf(),
    val cashlessThresholdConfig: Double = 0.0,
)

fun OutstandingFees.getFeeIds(): List<String> {
    return fees.map { it.feeId }
}

fun OutstandingFees.totalFee(): Double {
    return fees.sumOf { it.amount }
}

/*
 * Carries the amounts, fare type, insurance flags and job type for a Google Pay request; only
 * promotionCode and destAddressRef may be null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePayRequestRequest(
    val preauthAmt: Double,
    val fareAmt: Double,
    val promotionCode: String?,
    val fareType: String,
    val freeInsurance: Int,
    val insuranceActivated: Int,
    val userEligibility: Int,
    val jobType: String,
    val destAddressRef: String?
)

/*
 * Holds the user's insurance flags, eligibility and price as read from the server; any field may
 * be null when the key is absent.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserInsuranceInfoResponse(
    val insuranceEnabled: Boolean?,
    val isFreeInsurance: Boolean?,
    val userEligibility: Boolean?,
    val insurancePrice: Double?,
    val isComfortProtectRegistered: Boolean?,
)

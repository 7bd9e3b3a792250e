/*
 * Reply to an opt-in update: besides the status and message, it has three nullable integers that
 * stay null when their JSON keys are absent.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class UpdateOptInResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("insuranceActivated") val insuranceActivated: Int?,
    @SerializedName("freeInsurance") val freeInsurance: Int?,
    @SerializedName("userEligibility") val userEligibility: Int?
)

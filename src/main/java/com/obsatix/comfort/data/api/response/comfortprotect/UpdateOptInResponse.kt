/*
 * Gson-mapped reply to an opt-in update, with a code, a message and three integer fields.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

/**
 * Those three Int? fields stay null when their keys are absent.
 */
data class UpdateOptInResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("insuranceActivated") val insuranceActivated: Int?,
    @SerializedName("freeInsurance") val freeInsurance: Int?,
    @SerializedName("userEligibility") val userEligibility: Int?
)

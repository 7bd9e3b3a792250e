/*
 * Holds the Gson-parsed insurance status reply, with a response code, a message and optional
 * insurance details.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

/**
 * insuranceEnabled, freeInsurance and userEligibility are nullable Ints rather than Booleans, so
 * callers compare numbers and must handle absent keys.
 */
data class InsuranceResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("insuranceEnabled") val insuranceEnabled: Int?,
    @SerializedName("freeInsurance") val freeInsurance: Int?,
    @SerializedName("userEligibility") val userEligibility: Int?,
    @SerializedName("insurancePrice") val insurancePrice: String?
)

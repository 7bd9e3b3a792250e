/*
 * Holds one entry of policy history. All four fields are nullable strings, dates included, so
 * callers must parse and null-check them.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class PolicyHistoryItemResponse(
    @SerializedName("policyNumber") val policyNumber: String?,
    @SerializedName("tripNumber") val tripNumber: String?,
    @SerializedName("policyStartDate") val policyStartDate: String?,
    @SerializedName("policyEndDate") val policyEndDate: String?
)

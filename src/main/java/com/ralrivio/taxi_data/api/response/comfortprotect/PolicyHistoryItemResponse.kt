/*
 * One policy-history entry as Gson parses it; every field may be null, and the dates stay raw
 * strings for callers to parse.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class PolicyHistoryItemResponse(
    @SerializedName("policyNumber") val policyNumber: String?,
    @SerializedName("tripNumber") val tripNumber: String?,
    @SerializedName("policyStartDate") val policyStartDate: String?,
    @SerializedName("policyEndDate") val policyEndDate: String?
)

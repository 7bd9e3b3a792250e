/*
 * Holds a status code, a message and the policy-history entries, which are read from the JSON key
 * policyHistory.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class PolicyHistoryResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("policyHistory") val items: List<PolicyHistoryItemResponse>
)

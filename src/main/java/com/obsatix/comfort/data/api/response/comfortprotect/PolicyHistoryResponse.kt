/*
 * Holds the policy history reply. The JSON key policyHistory is read into the Kotlin property
 * items, each entry a PolicyHistoryItemResponse.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class PolicyHistoryResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("policyHistory") val items: List<PolicyHistoryItemResponse>
)

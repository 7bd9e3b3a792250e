package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName as gla

/**
 * Annotation key "policyHistory" differs from property name items, which is non-null.
 */
data class PolicyHistoryResponse(
    @gla("responseCode") val responseCode: Int,
    @gla("message") val message: String,
    @gla("policyHistory") val items: List<PolicyHistoryItemResponse>
)

package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName as gla

/**
 * All four fields are nullable; dates stay raw strings and are never parsed here.
 */
data class PolicyHistoryItemResponse(
    @gla("policyNumber") val policyNumber: String?,
    @gla("tripNumber") val tripNumber: String?,
    @gla("policyStartDate") val policyStartDate: String?,
    @gla("policyEndDate") val policyEndDate: String?
)

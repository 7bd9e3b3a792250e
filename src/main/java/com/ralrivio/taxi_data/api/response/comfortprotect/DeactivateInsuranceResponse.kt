package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName as gla

/**
 * Same fields as ActivateInsuranceResponse, yet a separate type per call.
 */
data class DeactivateInsuranceResponse(
    @gla("responseCode") val responseCode: Int,
    @gla("message") val message: String
)

package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName as gla

/**
 * Only a status code and message come back; both are declared non-null.
 */
data class ActivateInsuranceResponse(
    @gla("responseCode") val responseCode: Int,
    @gla("message") val message: String
)

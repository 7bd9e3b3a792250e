/*
 * Holds the status code and message that Gson reads from an insurance-activation reply.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class ActivateInsuranceResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String
)

/*
 * Holds the Gson-parsed reply to an insurance deactivation request: a response code and a message.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class DeactivateInsuranceResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String
)

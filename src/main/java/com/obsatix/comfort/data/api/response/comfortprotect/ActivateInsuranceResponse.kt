/*
 * Holds the Gson-parsed reply to an insurance activation request: a numeric response code and a
 * message.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class ActivateInsuranceResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String
)

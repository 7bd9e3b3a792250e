/*
 * Holds the registration reply read from JSON: a result code, a message, and an integer flag for a
 * duplicate email.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class RegisterPaxResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("isEmailDuplicate") val isEmailDuplicate: Int,
)

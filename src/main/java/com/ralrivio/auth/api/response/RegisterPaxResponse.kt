/*
 * Holds a registration reply's code, message and an integer duplicate-email flag, mapped from
 * JSON.
 */
package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName

data class RegisterPaxResponse(
    @SerializedName("responseCode")
    val responseCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("isEmailDuplicate")
    val isEmailDuplicate: Int
)

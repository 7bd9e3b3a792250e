/*
 * Gson model for a response with a code, a message and a signature and merchant ID that may both
 * be null.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class SignatureResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("signature")
    val signature: String?,
    @SerializedName("merchantID")
    val merchantID: String?
)

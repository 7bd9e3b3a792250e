package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as Json

/**
 * signature and merchantID are nullable, while responseCode and message are not.
 */
data class SignatureResponse(
    @Json("responseCode")
    val responseCode: Int,
    @Json("message")
    val message: String,
    @Json("signature")
    val signature: String?,
    @Json("merchantID")
    val merchantID: String?
)

/*
 * Carries a consumer token reply made of a numeric responseCode, a message and a token. Only the
 * token is nullable, so callers must handle a reply without one.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class OdrdConsumerTokenResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("odrdCustomerToken")
    val token: String?,
)

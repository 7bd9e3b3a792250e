/*
 * Gson model of a fare-details reply.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * It carries a status code, a message and a deepLinkId string.
 */
data class GoogleFareDetailsResponse(
    @SerializedName("responseCode")
    val responseCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("deepLinkId")
    val deepLinkId: String

)

package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as Json

/**
 * deepLinkId is non-nullable and has no default, so a value must always be supplied.
 */
data class GoogleFareDetailsResponse(
    @Json("responseCode")
    val responseCode: Int,

    @Json("message")
    val message: String,

    @Json("deepLinkId")
    val deepLinkId: String

)

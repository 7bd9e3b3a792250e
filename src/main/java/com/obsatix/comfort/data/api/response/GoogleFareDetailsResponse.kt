/*
 * Gson maps a fare-details reply's code, message and deep link id onto these fields.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class GoogleFareDetailsResponse(
    @SerializedName("responseCode")
    val responseCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("deepLinkId")
    val deepLinkId: String
)

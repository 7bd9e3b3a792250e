/*
 * Gson fills this class from a reply: the JSON key thankYouMsg goes to thankYouMessage, which may
 * be null.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class SubmitBookingRatingResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("thankYouMsg") val thankYouMessage: String?
)

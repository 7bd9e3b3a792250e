/*
 * Carries the response code, message and an optional thank-you text, which Gson maps from the
 * thankYouMsg key.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class SubmitBookingRatingResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("thankYouMsg")
    val thankYouMessage: String?
)

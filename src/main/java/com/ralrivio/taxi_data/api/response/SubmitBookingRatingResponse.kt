package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * Only the thank-you text may be absent; the code and message are required.
 */
data class SubmitBookingRatingResponse(
    @gla("responseCode")
    val responseCode: Int,
    @gla("message")
    val message: String,
    @gla("thankYouMsg")
    val thankYouMessage: String?
)

/*
 * Gson model of a feedback reply, holding a numeric response code and a message.
 */
package com.ralrivio.taxi_data.api.response.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String
)

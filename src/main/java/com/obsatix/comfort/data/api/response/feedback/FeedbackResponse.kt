/*
 * Gson-mapped feedback reply holding only a response code and a message.
 */
package com.obsatix.comfort.data.api.response.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String
)

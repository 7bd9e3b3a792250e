/*
 * Gson fills a reply code, a message and a question from JSON keys with the same names.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class SurveyResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("question") val question: String
)

package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json as JsonName

/**
 * All three properties are non-null, so a reply must supply every one.
 */
data class SurveyResponse(
    @field:JsonName("responseCode")
    val responseCode: Int,
    @field:JsonName("message")
    val message: String,
    @field:JsonName("question")
    val question: String
)

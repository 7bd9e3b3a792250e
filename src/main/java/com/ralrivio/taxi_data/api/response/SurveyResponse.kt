/*
 * Moshi reads a survey reply's code, message and question text from JSON.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json

data class SurveyResponse(
    @field:Json("responseCode")
    val responseCode: Int,
    @field:Json("message")
    val message: String,
    @field:Json("question")
    val question: String
)

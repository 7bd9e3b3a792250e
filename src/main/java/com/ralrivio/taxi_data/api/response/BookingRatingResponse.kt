package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json as JsonName

/**
 * Every property is non-nullable, and each maps to the JSON key of the same name.
 */
data class BookingRatingResponse(
    @field:JsonName("responseCode")
    val responseCode: Int,
    @field:JsonName("message")
    val message: String,
    @field:JsonName("feedback")
    val feedback: String,
    @field:JsonName("comments")
    val comments: String,
    @field:JsonName("isReportDB")
    val isReportDB: Boolean
)

/*
 * Moshi model for a booking-rating reply, holding a status code, message, feedback and comments
 * text, and an isReportDB flag.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json

data class BookingRatingResponse(
    @field:Json("responseCode")
    val responseCode: Int,
    @field:Json("message")
    val message: String,
    @field:Json("feedback")
    val feedback: String,
    @field:Json("comments")
    val comments: String,
    @field:Json("isReportDB")
    val isReportDB: Boolean
)

/*
 * Gson fills this envelope for the booking-history reply: a response code, a message and a list of
 * HistoryResponse entries.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key here matches its property name.
 */
data class HistoryListResponse(
    @field:SerializedName("responseCode")
    val responseCode: Int,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("bookingSummary")
    val bookingSummary: List<HistoryResponse>
)

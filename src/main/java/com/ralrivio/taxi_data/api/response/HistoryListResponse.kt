package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Envelope for the booking history list; only bookingSummary holds the entries.
 */
data class HistoryListResponse(
    @field:ApiField("responseCode")
    val responseCode: Int,
    @field:ApiField("message")
    val message: String,
    @field:ApiField("bookingSummary")
    val bookingSummary: List<HistoryResponse>
)

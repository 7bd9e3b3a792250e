/*
 * Gson fills a history reply's code and message, and turns each bookingSummary entry into a
 * HistoryResponse.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class HistoryListResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("bookingSummary") val bookingSummary: List<HistoryResponse>
)

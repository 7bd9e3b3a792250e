/*
 * Moshi-serializable value; comments and categoryIdsSelected default to empty when omitted from
 * input.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingRatingRequest (
    val refId: String,
    val feedback: Int,
    val comments: String = "",
    val categoryIdsSelected: List<String> = emptyList()
)

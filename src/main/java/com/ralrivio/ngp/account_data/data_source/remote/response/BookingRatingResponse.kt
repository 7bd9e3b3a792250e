/*
 * Carries the reply to a booking rating, with every field nullable so that missing JSON keys
 * become nulls instead of failing.
 */
package com.ralrivio.ngp.account_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * Because isReportDB has a default, the generated adapter records whether that key appeared.
 */
@JsonClass(generateAdapter = true)
data class BookingRatingResponse(
    val responseCode: Int?,
    val message: String?,
    val id: String?,
    val feedback: Int?,
    val comments: String?,
    val refId: String?,
    val categoryIdsSelected: List<String>?,
    val thankYouMsg: String?,
    val isReportDB: Boolean? = null,
)

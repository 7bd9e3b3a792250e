/*
 * Immutable record of one booking rating: score, comments, categories, thank-you message.
 */
package com.ralrivio.ngp.account_data.domain

data class BookingRate(
    val id: String,
    val feedback: Int,
    val comments: String,
    val refId: String,
    val categoryIdsSelected: List<String>,
    val thankYouMsg: String,
    val isReportDB: Boolean
)

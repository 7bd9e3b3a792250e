/*
 * Describes one date's availability: a lowercase JSON status, an optional note, and an untyped
 * waitlist value that defaults to false.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateInfo(
        val status: Status,
        val note: String? = null,
        val waitlist: Any = false) {

    val hasTimeslots: Boolean = (status == Status.OPEN)

    enum class Status {
        @Json(name = "open") OPEN, @Json(name = "closed") CLOSED, @Json(name = "past") PAST, @Json(
                name = "full") FULL
    }
}

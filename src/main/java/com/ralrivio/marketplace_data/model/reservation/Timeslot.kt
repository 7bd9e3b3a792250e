/*
 * Holds a slot time as a Long, a waitlist flag and a note.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Timeslot(
    val time: Long,
    val waitlist: Boolean,
    val note: String
)

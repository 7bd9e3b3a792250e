/*
 * Describes a booking's timeslots, questionnaire answers, selected values and timezone. The two
 * lists default to empty when absent from JSON.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingTimeslot(
    val status: TimeslotStatus,
    val timeslots: List<Timeslot> = emptyList(),
    val questionnaire: List<Question> = emptyList(),
    @Json(name = "selected_values")
    val selectedValues: SelectedValues,
    val timezone: String
)

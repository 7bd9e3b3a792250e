/*
 * Holds one calendar event paired with an address; only id has a default (zero), so every other
 * field must be supplied.
 */
package com.ralrivio.taxi_data.local.entities

data class CalendarEventEntity(
    val id: Int = 0,
    val allDayEvent: Boolean,
    val dateTimeInMillis: Long,
    val calendarAddressString: String,
    val addressString: String,
    val addressRef: String,
    val addressLat: String,
    val addressLng: String,
    val favouriteId: String,
    val addressType: String,
    val tradeName: String
)

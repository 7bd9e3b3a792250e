/*
 * Holds one calendar event: its time in milliseconds, an all-day flag and a set of address fields.
 */
package com.obsatix.comfort.data.local.entities

/**
 * id defaults to 0, and latitude and longitude are kept as strings rather than numbers.
 */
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

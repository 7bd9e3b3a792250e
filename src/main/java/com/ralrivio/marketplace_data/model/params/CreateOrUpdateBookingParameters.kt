/*
 * Carries the fields for creating or updating a restaurant booking, which Moshi reads and writes
 * through a generated adapter; every property except restaurantId has a default.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

@JsonClass(generateAdapter = true)
data class CreateOrUpdateBookingParameters(
    val restaurantId: String,
    val reservationId: Int? = null,
    var timezone: String = ZoneId.systemDefault().id,
    var dateTime: LocalDateTime? = null,
    var email: String? = null,
    var lastName: String? = null,
    var firstName: String? = null,
    var phoneCountryCode: String? = null,
    var mobile: String? = null,
    var adults: Int = 1,
    var notes: String? = null,
    var children: Int? = null,
    var content: Map<String, String> = emptyMap(),
) {
    /**
     * Reads dateTime as a local time in the zone named by timezone, so the same local time gives
     * different seconds in different zones; it throws if dateTime is null or timezone is not a
     * valid zone id.
     */
    val dateTimeInEpochSecond: Long
        get() = dateTime!!.atZone(ZoneId.of(timezone)).toEpochSecond()
}

/*
 * Holds booking details parsed by a generated Moshi adapter, mostly from snake_case keys, and
 * derives two views of them: the local wall-clock time and a coarse status.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

@JsonClass(generateAdapter = true)
data class ReservationDetails(
    val rez_status: String,
    @Json(name = "reservation_id")
    val reservationId: Int,
    @Json(name = "restaurant_id")
    val restaurantId: String,
    @Json(name = "restaurant_name")
    val restaurantName: String,
    @Json(name = "confirmation_id")
    val confirmationId: String,
    val adults: Int,
    val children: Int,
    val email: String,
    @Json(name = "mobile")
    val phoneNumber: String,
    @Json(name = "phone_cc")
    val phoneCountryCode: String,
    @Json(name = "date_time")
    val dateTime: Long,
    val notes: String? = null,
    val timezone: String,
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "last_name")
    val lastName: String? = null
) : Serializable {
    fun getLocalDateTime() : LocalDateTime{
        // Turns the epoch-millisecond dateTime into local time in the zone named by timezone;
        // ZoneId.of throws if that ID is malformed or unknown.
        return LocalDateTime.ofInstant(
            Instant.ofEpochMilli(dateTime),
            ZoneId.of(timezone)
        )
    }
    fun getStatus(): ReservationStatus? {
        // NEW and EDITED both count as confirmed, CANCELLED and REJECTED both as cancelled; any
        // other text, including a different letter case, yields null.
        return when (rez_status) {
            "NEW" -> ReservationStatus.CONFIRMED
            "EDITED" -> ReservationStatus.CONFIRMED
            "CANCELLED" -> ReservationStatus.CANCELLED
            "REJECTED" -> ReservationStatus.CANCELLED
            else -> null
        }
    }
}

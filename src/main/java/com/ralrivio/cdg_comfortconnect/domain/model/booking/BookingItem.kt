package com.ralrivio.cdg_comfortconnect.domain.model.booking

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** One charter booking in the customer's list. */
data class BookingItem(
    val bookingId: Int,
    val status: BookingStatus?,
    val statusLabel: String?,
    val address: BookingAddress?,
    val journeyDate: String?,
    val journeyTime: String?,
    val serviceType: String?,
    val tripType: String?,
    val tripStatus: String,
    val totalAmount: Double?,
)

/** Where a booking starts ([label]) and ends ([text]). */
data class BookingAddress(val pickup: String?, val destination: String?) {
    fun label(): String = pickup.orEmpty()
    fun text(): String = destination.orEmpty()
}

/** How a booking's status is shown: upcoming trips are highlighted, cancelled ones emphasized. */
enum class BookingStatus {
    Default, Highlighted, Emphasized;

    fun label(): String = name

    companion object {
        fun of(tripStatus: String?): BookingStatus = when (tripStatus?.lowercase()) {
            "upcoming", "confirmed" -> Highlighted
            "cancelled" -> Emphasized
            else -> Default
        }
    }
}

/** The journey's date and time as a sortable key; null when the booking carries none that parses. */
object BookingDateKey {
    fun of(item: BookingItem): LocalDateTime? {
        val date = runCatching { LocalDate.parse(item.journeyDate.orEmpty()) }.getOrNull() ?: return null
        val time = runCatching { LocalTime.parse(item.journeyTime.orEmpty()) }.getOrDefault(LocalTime.MIDNIGHT)
        return LocalDateTime.of(date, time)
    }
}

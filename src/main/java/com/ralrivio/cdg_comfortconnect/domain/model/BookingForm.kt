package com.ralrivio.cdg_comfortconnect.domain.model

import com.ralrivio.core.model.taxi.AddressDomain

/** What the charter booking form holds: the kind of trip, where and when. */
data class BookingForm(
    val serviceType: ServiceType? = null,
    val serviceGroup: ServiceGroup? = null,
    val pickupAddress: AddressDomain? = null,
    val dropOffAddress: AddressDomain? = null,
    /** Pick-up time, epoch milliseconds. */
    val pickupDatetime: Long? = null,
    /** Hours: until the return trip (two-way) or of the hire (disposal). */
    val duration: Int? = null,
    val passenger: Int? = null,
    val luggage: Int? = null,
    val flightNumber: String? = null,
    val returnPickupAddress: AddressDomain? = null,
    val returnDropoffAddress: AddressDomain? = null,
    /** The booking's id once the session has been submitted; a session in progress has none. */
    val bookingId: String? = null,
)

/** The kinds of charter trip, by the code the backend knows them by. */
enum class ServiceType(val code: String) {
    OneWay("OneWay"),
    TwoWay("TwoWay"),
    Disposal("Disposal");

    companion object {
        fun of(code: String?): ServiceType? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}

enum class ServiceGroup { Standard }

object ServiceTypeUtils {
    /** True when the form's duration is the time until the return trip, false when it is the length of a hire. */
    fun check(serviceType: ServiceType): Boolean = serviceType == ServiceType.TwoWay
}

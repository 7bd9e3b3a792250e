package com.ralrivio.cdg_comfortconnect.domain.model

import org.threeten.bp.Instant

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
    /** What the session costs, as the backend priced it; a form not yet sent has no price. */
    val totalAmount: Double? = null,
    /** The session's price as the checkout lists it; a form not yet sent has none. */
    val paymentInfo: PaymentInfo? = null,
) {
    // The names the charter's screens read these under.
    /** The kind of trip. */
    val bookingType: ServiceType? get() = serviceType
    /** The kind of bus. */
    val busType: ServiceGroup? get() = serviceGroup
    val pickUp: AddressDomain? get() = pickupAddress
    val dropOff: AddressDomain? get() = dropOffAddress
    /** The pick-up moment, ISO-8601. */
    val date: String? get() = pickupDatetime?.let { Instant.ofEpochMilli(it).toString() }
    /** The return trip's pick-up moment, ISO-8601: [duration] hours after the pick-up of a two-way trip. */
    val returnTime: String?
        get() = if (serviceType == ServiceType.TwoWay && pickupDatetime != null && duration != null)
            Instant.ofEpochMilli(pickupDatetime + duration * 3_600_000L).toString() else null
    /** Hours of a hire, or until the return trip. */
    val numberOfHours: Int? get() = duration
    /** The pick-up moment as the checkout's trip summary shows it. */
    val pickUpTime: String? get() = date
    /** Where the trip starts and ends. */
    val locations: Pair<String, String>
        get() = pickupAddress?.addressString.orEmpty() to dropOffAddress?.addressString.orEmpty()

    /** The kind of bus, as the trip summary's title names it. */
    fun busTypeName(): String? = serviceGroup?.name
}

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

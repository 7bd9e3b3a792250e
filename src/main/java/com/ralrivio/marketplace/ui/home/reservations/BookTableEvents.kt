/*
 * Defines the table-booking flow's analytics events and one error screen. Each event data class
 * carries the user, merchant id, name and category, plus the fields of its own step. Each extends
 * BaseAnalyticsEvent with a fixed name and a payload map rebuilt from its String properties on
 * every read, under keys equal to the property names.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.marketplace.analytics.AnalyticsScreen

/** "Confirm" tapped on a table booking's contact details, with what the booking holds. */
data class ClickConfirmReservationEventData(
    val userId: String,
    val merchantId: String,
    val merchantName: String,
    val merchantCategory: String,
    val reservationPeople: String,
    val reservationKids: String,
    val reservationDate: String,
    val reservationTime: String,
    val reservationNote: String,
    val reservationName: String,
    val reservationNumber: String,
    val reservationEmail: String,
) : BaseAnalyticsEvent() {
    /**
     * Sent under this one name whatever the booking holds; the details are only in the payload.
     */
    override val eventName: String = "click_confirm_reservation"
    /**
     * The counts, date and time are Strings here, so they go out as the caller formatted them; the
     * guest's name, number and e-mail are sent too.
     */
    override val eventPayload: Map<String, Any?>
        get() = mapOf("userId" to userId, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantCategory" to merchantCategory, "reservationPeople" to reservationPeople, "reservationKids" to reservationKids,
            "reservationDate" to reservationDate, "reservationTime" to reservationTime, "reservationNote" to reservationNote,
            "reservationName" to reservationName, "reservationNumber" to reservationNumber, "reservationEmail" to reservationEmail)
}

/** The restaurant called from a booked table's success screen. */
data class ClickReservationCallEvent(
    val userId: String,
    val merchantId: String,
    val merchantName: String,
    val merchantCategory: String,
    val tableReservationPhone: String,
    val tableReservationCall: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "click_reservation_call"
    /**
     * The phone and call fields both go out unchanged, in the order written, because mapOf keeps
     * insertion order.
     */
    override val eventPayload: Map<String, Any?>
        get() = mapOf("userId" to userId, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantCategory" to merchantCategory, "tableReservationPhone" to tableReservationPhone,
            "tableReservationCall" to tableReservationCall)
}

/** A ride to the restaurant asked for from a booked table's success screen. */
data class ClickReservationRideEvent(
    val userId: String,
    val merchantId: String,
    val merchantName: String,
    val merchantCategory: String,
    val reservationDestination: String,
    val reservationAddress: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "click_reservation_ride"
    /**
     * Destination and address are two separate entries, each passed as given.
     */
    override val eventPayload: Map<String, Any?>
        get() = mapOf("userId" to userId, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantCategory" to merchantCategory, "reservationDestination" to reservationDestination,
            "reservationAddress" to reservationAddress)
}

/** A booked table shared from its success screen. */
data class ClickReservationShareEvent(
    val userId: String,
    val merchantId: String,
    val merchantName: String,
    val merchantCategory: String,
    val platformUsed: String,
    val transaction: String,
) : BaseAnalyticsEvent() {
    /**
     * The platform and transaction strings are whatever the caller supplies; the event adds
     * nothing of its own.
     */
    override val eventName: String = "click_reservation_share"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("userId" to userId, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantCategory" to merchantCategory, "platformUsed" to platformUsed, "transaction" to transaction)
}

/** "Try another date and time" tapped after a time slot or booking was refused. */
data class ClickTryAnotherDateTimeEvent(
    val userId: String,
    val merchantId: String,
    val merchantName: String,
    val merchantCategory: String,
) : BaseAnalyticsEvent() {
    /**
     * Carries only the four fields shared by the whole flow.
     */
    override val eventName: String = "click_try_another_date_time"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("userId" to userId, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantCategory" to merchantCategory)
}

/** The booking refused for a time no longer held (partner code A176). */
object BookingErrorA176Screen : AnalyticsScreen("booking_error_a176")

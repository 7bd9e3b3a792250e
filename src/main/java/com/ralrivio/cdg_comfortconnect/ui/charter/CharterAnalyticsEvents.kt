/*
 * The charter flow's analytics events, as CharterEvent subclasses that each pair a fixed event
 * name with an optional map of details.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** A charter step's analytics event: its name and what the step gathered, as the payload the trackers send. */
open class CharterEvent(override val eventName: String, private val details: Map<String, Any?> = emptyMap()) :
    BaseAnalyticsEvent() {
    /**
     * Details are added after the base payload, so a detail key that matches a base key replaces
     * the base value.
     */
    override val eventPayload: Map<String, Any?> get() = super.eventPayload + details
}

class BookingDetailsEvent(details: Map<String, String>) : CharterEvent("charter_booking_details", details)

class BookingTypeEvent(bookingType: String) : CharterEvent("charter_booking_type", mapOf("bookingType" to bookingType))

/**
 * count is stored as an Int, which is why the details map holds Any? values.
 */
class FleetSelectionEvent(buses: String, count: Int) :
    CharterEvent("charter_fleet_selection", mapOf("buses" to buses, "count" to count))

class BusEvent(details: Map<String, String>) : CharterEvent("charter_bus", details)

class ServiceEvent(details: Map<String, String>) : CharterEvent("charter_service", details)

class CheckoutViewEvent : CharterEvent("charter_checkout_view")

/**
 * One shared instance, while CheckoutViewEvent creates a new object each time it is constructed.
 */
object CheckoutTracked : CharterEvent("charter_checkout")

class CheckoutDetailsEvent(details: Map<String, String>) : CharterEvent("charter_checkout_details", details)

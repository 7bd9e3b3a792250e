/*
 * Turns an analytics event into a one-line readable string for debug logging.
 * RalriVioAnalyticsImpl logs this string before handing the event to the dispatcher. The JvmName
 * annotation fixes the name of the Java class that holds this top-level function.
 */
@file:JvmName("RalriVioAnalyticsImplKt")

package com.ralrivio.analytics

import com.ralrivio.analytics.airportride.AirportRideEvents
import com.ralrivio.analytics.bookings.VehicleEvent
import com.ralrivio.analytics.pickupdropoff.PUDOEvents
import com.ralrivio.analytics.shopfront.ShopFrontBaseEvent
import com.ralrivio.analytics.snackbar.SnackBarEvents
import com.ralrivio.analytics.streethail.StreetHailEvents
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.ScreenViewEvent

// ----------------------
// Helper functions
// ----------------------
fun describeEvent(event: BaseAnalyticsEvent): String {
    // Types are checked in order, so an event matching more than one listed class uses the first
    // matching branch. Screen views print their screen name and params. Each other listed class
    // prints name, category, action, label and eventPayload, the last under the label params. Any
    // unlisted subclass falls back to its own toString, whose content depends on that class.
    return when (event) {
        is ScreenViewEvent ->
            "ScreenViewEvent(screenName=${event.screenName}, " +
                    "eventCategory=${event.eventCategory}, params=${event.params})"

        is ShopFrontBaseEvent ->
            "ShopFrontBaseEvent(eventName=${event.eventName}, eventCategory=${event.eventCategory}, " +
                    "eventAction=${event.eventAction}, eventLabel=${event.eventLabel}, params=${event.eventPayload})"

        is VehicleEvent ->
            "VehicleEvent(eventName=${event.eventName}, eventCategory=${event.eventCategory}, " +
                    "eventAction=${event.eventAction}, eventLabel=${event.eventLabel}, params=${event.eventPayload})"

        is AirportRideEvents ->
            "AirportRideEvents(eventName=${event.eventName}, eventCategory=${event.eventCategory}, " +
                    "eventAction=${event.eventAction}, eventLabel=${event.eventLabel}, params=${event.eventPayload})"

        is PUDOEvents ->
            "PUDOEvents(eventName=${event.eventName}, eventCategory=${event.eventCategory}, " +
                    "eventAction=${event.eventAction}, eventLabel=${event.eventLabel}, params=${event.eventPayload})"

        is SnackBarEvents ->
            "SnackBarEvents(eventName=${event.eventName}, eventCategory=${event.eventCategory}, " +
                    "eventAction=${event.eventAction}, eventLabel=${event.eventLabel}, params=${event.eventPayload})"

        is StreetHailEvents ->
            "StreetHailEvents(eventName=${event.eventName}, eventCategory=${event.eventCategory}, " +
                    "eventAction=${event.eventAction}, eventLabel=${event.eventLabel}, params=${event.eventPayload})"

        else ->
            event.toString() // fallback
    }
}

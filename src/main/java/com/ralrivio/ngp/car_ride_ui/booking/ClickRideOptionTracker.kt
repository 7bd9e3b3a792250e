/*
 * Forwards a ride-option click event unchanged to the fragment's trackEvent.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.analytics.fullstory.EventClickRideOption

internal class ClickRideOptionTracker(private val fragment: BookingFragment) {
    suspend operator fun invoke(event: EventClickRideOption) {
        fragment.trackEvent(event)
    }
}

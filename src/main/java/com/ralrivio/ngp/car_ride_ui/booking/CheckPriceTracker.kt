/*
 * Forwards a check-price event unchanged to the fragment's trackEvent.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.analytics.fullstory.EventCheckPrice

internal class CheckPriceTracker(private val fragment: BookingFragment) {
    suspend operator fun invoke(event: EventCheckPrice) {
        fragment.trackEvent(event)
    }
}

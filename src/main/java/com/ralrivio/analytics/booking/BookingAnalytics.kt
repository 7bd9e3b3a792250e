/*
 * Defines the booking analytics contract with one method per kind of event. Each method takes an
 * event object that the caller has already built, so an implementation only decides how to send
 * it.
 */
package com.ralrivio.analytics.booking

import com.ralrivio.analytics.events.CaptureSearchQueryEvent
import com.ralrivio.analytics.events.DropOffEvent
import com.ralrivio.analytics.taxi.AnalyticsBookingCompleteEvent
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.analytics.taxi.ClickEvent
import com.ralrivio.analytics.taxi.PudoProcessEvent
import com.ralrivio.analytics.taxi.SelectAddressEvent

interface BookingAnalytics {
    fun trackSelectAddress(event: SelectAddressEvent)
    fun trackPudoProcess(event: PudoProcessEvent)
    fun trackClick(event: ClickEvent)
    fun trackDropOff(event: DropOffEvent)
    fun trackBookingComplete(event: AnalyticsBookingCompleteEvent)
    fun trackBookingFunnel(event: AnalyticsBookingFunnelEvent)
    /**
     * FareExpiredAnalyticsEvent has no import, so it resolves from this same package.
     */
    fun trackFareExpired(event: FareExpiredAnalyticsEvent)
    fun trackCaptureSearchQuery(event: CaptureSearchQueryEvent)
}

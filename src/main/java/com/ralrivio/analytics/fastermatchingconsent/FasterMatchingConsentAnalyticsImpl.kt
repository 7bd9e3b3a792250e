/*
 * Sends faster matching consent events by forwarding each call to the injected RalriVioAnalytics
 * tracker with one fixed event object. The methods take no parameters and keep no state, so each
 * call sends the same event every time and the calls can come in any order.
 */
package com.ralrivio.analytics.fastermatchingconsent

import com.ralrivio.analytics.fullstory.EventRiderClickLimoEnableFasterMatching
import com.ralrivio.analytics.fullstory.EventRiderEventLimoKeepStandardBooking
import com.ralrivio.analytics.fullstory.EventRiderEventsLimoUpgrade
import com.ralrivio.core.analytics.base.RalriVioAnalytics

class FasterMatchingConsentAnalyticsImpl(
    private val tracker: RalriVioAnalytics
) : FasterMatchingConsentAnalytics {

    override fun trackEnableFasterMatchingClicked() {
        tracker.trackEvent(EventRiderClickLimoEnableFasterMatching)
    }

    override fun trackLimoUpgradeViewed() {
        tracker.trackEvent(EventRiderEventsLimoUpgrade)
    }

    override fun trackKeepStandardBookingClicked() {
        tracker.trackEvent(EventRiderEventLimoKeepStandardBooking)
    }
}

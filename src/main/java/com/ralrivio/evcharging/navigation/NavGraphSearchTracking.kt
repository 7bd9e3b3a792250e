package com.ralrivio.evcharging.navigation

import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.SearchScreenEvent
import com.ralrivio.evcharging.analytics.SearchScreenViewEvent

/**
 * Tracks the search screen's analytics events.
 *
 * @param analytics The analytics event tracker
 */
fun trackSearchScreenEvents(analytics: AnalyticEvent) {
    // Each call records the screen view first, then a new generic search screen event.
    analytics.trackEvent(SearchScreenViewEvent)
    analytics.trackEvent(SearchScreenEvent())
}

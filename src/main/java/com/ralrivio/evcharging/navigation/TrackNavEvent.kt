/*
 * Suspending helper that logs a home screen view, so it must run inside a coroutine.
 */
package com.ralrivio.evcharging.navigation

import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.HomeScreenViewEvent

internal suspend fun trackNavEvent(analytics: AnalyticEvent) {
    analytics.trackEvent(HomeScreenViewEvent)
}

package com.ralrivio.evcharging.navigation

import unnamed.AnalyticEvent
import unnamed.HomeScreenViewEvent

/**
 * Records the home-screen view event; callable only from a coroutine.
 */
internal suspend fun trackNavEvent(analytics: AnalyticEvent) {
    analytics.trackEvent(HomeScreenViewEvent)
}

package com.ralrivio.core.analytics

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** A feature's tracker, handed in by its host: every screen view, click and event goes to the host's analytics. */
fun interface AnalyticsEvent {
    fun trackEvent(event: BaseAnalyticsEvent)

    fun trackScreen(event: BaseAnalyticsEvent) = trackEvent(event)

    fun trackClick(event: BaseAnalyticsEvent) = trackEvent(event)
}

package com.ralrivio.core.analytics.base

/** The app's one entry for analytics: every feature hands its events here. */
interface RalriVioAnalytics {
    fun trackEvent(event: BaseAnalyticsEvent)
}

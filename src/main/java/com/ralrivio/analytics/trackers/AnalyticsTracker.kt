/*
 * Single-method contract that each analytics backend implements to receive events.
 */
package com.ralrivio.analytics.trackers

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

interface AnalyticsTracker {
    fun trackEvent(event: BaseAnalyticsEvent)
}

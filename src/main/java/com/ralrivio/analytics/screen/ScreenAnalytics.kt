/*
 * Contract for passing one screen event to analytics.
 */
package com.ralrivio.analytics.screen

import com.ralrivio.analytics.taxi.AnalyticsScreenEvent

interface ScreenAnalytics {
    fun trackScreen(event: AnalyticsScreenEvent)
}

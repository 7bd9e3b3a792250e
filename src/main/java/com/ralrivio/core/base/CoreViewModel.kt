/*
 * Base view model that forwards analytics events to a RalriVioAnalytics instance taken from Koin,
 * for subclasses to call.
 */
package com.ralrivio.core.base

import androidx.lifecycle.ViewModel
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class CoreViewModel: ViewModel(), KoinComponent {
    /**
     * Resolved lazily on first use, so Koin must have a RalriVioAnalytics binding before the first
     * trackEvent call.
     */
    private val ralriVioAnalytics: RalriVioAnalytics by inject()

    fun trackEvent(event: BaseAnalyticsEvent) {
        ralriVioAnalytics.trackEvent(event)
    }
}

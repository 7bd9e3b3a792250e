package com.ralrivio.analytics

import com.ralrivio.analytics.dispatch.AnalyticsDispatcher
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

internal class RalriVioAnalyticsImpl(
    private val dispatcher: AnalyticsDispatcher
) : RalriVioAnalytics {

    /**
     * Forwards the event to the AnalyticsDispatcher for processing.
     * @param event The event to be tracked.
     */
    override fun trackEvent(event: BaseAnalyticsEvent) {
        // Every event is logged in readable form before it is handed on, whatever the dispatcher
        // then does with it.
        Timber.tag("EventTracker_Analytics")
            .i(describeEvent(event))
        dispatcher.dispatch(event)
    }
}

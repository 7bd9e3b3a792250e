/*
 * Sends analytics events to every injected tracker. It first drops quick repeats and, for events
 * tied to a screen, applies the per-screen strategy from the config repository. dispatch is the
 * entry point: it computes a dedup key, resolves the screen, resolves the strategy through
 * FeatureEventTrackingConfig, then calls broadcastEvents. lastEventName and lastEventTime are
 * state shared across all calls.
 */
package com.ralrivio.analytics.dispatch

import com.ralrivio.analytics.fullstory.MultiPlatformAnalyticsEvent
import com.ralrivio.analytics.trackers.AnalyticsTracker
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.EventTrackingScreen
import com.ralrivio.core.analytics.base.ScreenViewEvent
import com.ralrivio.core.config.ConfigDataContract

import java.util.Calendar

import timber.log.Timber

class AnalyticsDispatcher(
    private val trackers: List<@JvmSuppressWildcards AnalyticsTracker>,
    private val configRepository: ConfigDataContract.Repository,
) {

    /**
     * Holds the dedup key of the previous dispatch call, kept even when that call was skipped.
     */
    private var lastEventName: String? = null
    private var lastEventTime: Long = 0L

    /**
     * Sends to each tracker in list order. No exception is caught here, so a throwing tracker
     * stops the ones after it.
     */
    private fun broadcastEvents(event: BaseAnalyticsEvent) {
        Timber.tag("AnalyticsDispatcher").d("broadcastEvents: ${event.eventName} to all 4 platforms")
        for (tracker in trackers) {
            tracker.trackEvent(event)
        }
    }

    private fun resolveStrategy(screen: EventTrackingScreen?): EventTrackingStrategy {
        if (screen == null) return EventTrackingStrategy.DEFAULT
        return try {
            // The config is parsed again on every call. A blank or malformed string gives null,
            // which means DEFAULT (MODERN_ONLY).
            val config = FeatureEventTrackingConfig.parse(configRepository.getFeatureEventTrackingConfig())
            config?.strategyFor(screen) ?: EventTrackingStrategy.DEFAULT
        } catch (e: Exception) {
            Timber.e(e, "Failed to resolve EventTrackingStrategy — defaulting to MODERN_ONLY")
            EventTrackingStrategy.DEFAULT
        }
    }
    /**
     * Only these two event types carry a screen. Any other event returns null and is broadcast
     * without a strategy check.
     */
    private fun resolveScreen(event: BaseAnalyticsEvent): EventTrackingScreen? = when (event) {
        is MultiPlatformAnalyticsEvent -> event.screen
        is ScreenViewEvent -> event.screen
        else -> null
    }

    /**
     * Events with no screen bypass the strategy and go to every tracker. For ScreenViewEvent, the
     * screen name is what gets stored and compared in place of eventName.
     */
    fun dispatch(event: BaseAnalyticsEvent) {
        // At the boundary, the same name exactly 1500 ms later is still skipped, because the gap
        // must exceed 1500.
        val currentTime = Calendar.getInstance().timeInMillis
        val currentEventName = if (event is ScreenViewEvent) event.screenName else event.eventName

        // Repeats of the same event name within 1500 ms are skipped
        if (lastEventName != currentEventName ||
            (lastEventName == currentEventName && currentTime - lastEventTime > 1500)) {

            val screen = resolveScreen(event)
            if (screen == null) {
                broadcastEvents(event)
            } else {
                when (resolveStrategy(screen)) {

                    EventTrackingStrategy.LEGACY_ONLY -> {
                        Timber.tag("AnalyticsDispatcher").d("Strategy=LEGACY_ONLY: firing ${event.eventName} via old path only")
                        // Under LEGACY_ONLY the MultiPlatformAnalyticsEvent is dropped, and
                        // MODERN_ONLY does the reverse. A screen-bearing event that is not a
                        // MultiPlatformAnalyticsEvent is sent only under LEGACY_ONLY or
                        // DUAL_TRACKING.
                        if (event !is MultiPlatformAnalyticsEvent) broadcastEvents(event)
                    }

                    EventTrackingStrategy.MODERN_ONLY -> {
                        Timber.tag("AnalyticsDispatcher").d("Strategy=MODERN_ONLY: firing ${event.eventName} via new path only")
                        if (event is MultiPlatformAnalyticsEvent) broadcastEvents(event)
                    }

                    EventTrackingStrategy.DUAL_TRACKING -> {
                        Timber.tag("AnalyticsDispatcher").d("Strategy=DUAL_TRACKING: firing ${event.eventName} via both paths")
                        broadcastEvents(event)
                    }
                }
            }
        }

        // These fields are updated even for skipped events. With the same name every 1000 ms, each
        // call resets the window, so only the first event at 0 ms is sent.
        lastEventName = currentEventName
        lastEventTime = currentTime
    }
}

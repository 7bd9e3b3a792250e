/*
 * Runs AnalyticsDispatcher with two recording trackers and a config proxy that throws on any call,
 * so a config read during dispatch fails the test. Three events are sent back to back. The
 * repeated book_now must be dropped, and each event that is sent must reach the trackers in list
 * order.
 */
package com.ralrivio.analytics.dispatch

import com.ralrivio.analytics.trackers.AnalyticsTracker
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.config.ConfigDataContract
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Events reach every tracker through the dispatcher, and a burst of the same event is sent once.
 */
class AnalyticsDispatcherTest {

    /**
     * The event sets only its name, so nothing else about the event takes part in the check.
     */
    private class Event(override val eventName: String) : BaseAnalyticsEvent()

    // Events without a screen never read the remote config.
    private val config = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ConfigDataContract.Repository::class.java)
    ) { _, method, _ -> error("config read: ${method.name}") } as ConfigDataContract.Repository

    @Test
    fun eventGoesToEveryTrackerAndARepeatWithinTheWindowIsSkipped() {
        val seen = mutableListOf<String>()
        val trackers = listOf(
            object : AnalyticsTracker { override fun trackEvent(event: BaseAnalyticsEvent) { seen += "a:" + event.eventName } },
            object : AnalyticsTracker { override fun trackEvent(event: BaseAnalyticsEvent) { seen += "b:" + event.eventName } },
        )
        val dispatcher = AnalyticsDispatcher(trackers, config)

        dispatcher.dispatch(Event("book_now"))
        dispatcher.dispatch(Event("book_now"))
        dispatcher.dispatch(Event("trip_complete"))

        // Four entries rather than six: the repeat is skipped for both trackers, and for each
        // event tracker a runs before tracker b.
        assertEquals(listOf("a:book_now", "b:book_now", "a:trip_complete", "b:trip_complete"), seen)
    }
}

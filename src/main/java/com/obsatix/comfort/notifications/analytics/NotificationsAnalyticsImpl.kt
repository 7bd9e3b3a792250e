/*
 * Sends notification analytics to three sinks: the screen tracker for the screen view, FullStory
 * for received notifications, and the legacy event tracker for inbox, click and detail events.
 * Receipt tracking copies selected payload keys into a property map. Any failure there is caught
 * and logged, so it does not reach the caller. The legacy events share one shape, with eventName
 * "select" and params from analyticsHelper. Click and detail go through trackNotificationEvent,
 * while the inbox event builds its own event with the label "Account settings".
 */
package com.obsatix.comfort.notifications.analytics

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.fullstory.FS
import timber.log.Timber

class NotificationsAnalyticsImpl(
    private val screenAnalytics: ScreenAnalytics,
    private val analyticsHelper: AnalyticsHelper,
    private val tracker: RalriVioAnalytics
) : NotificationsAnalytics {

    companion object {}

    override fun trackScreen() {
        screenAnalytics.trackScreen(
            AnalyticsScreenEvent("profile - notifications - announcements")
        )
    }

    override fun trackNotificationReceived(mapData: Map<String, String>, receivedTimestamp: Long, receivedTime: String) {
        try {
            // The two receipt timestamps are always sent, and payload fields are added only when
            // usable.
            val notificationEventProps = mutableMapOf<String, Any>(
                "receivedTimestamp" to receivedTimestamp,
                "receivedTime" to receivedTime
            )
            // type is kept only if it parses as an Int. For example, "3" becomes 3, while "abc" or
            // a missing key leaves it out.
            mapData["type"]?.toIntOrNull()?.let { notificationEventProps["type"] = it }
            // refId, title, alert and topic are skipped when missing or empty, so no blank values
            // are sent.
            mapData["refId"]?.takeIf { it.isNotEmpty() }?.let { notificationEventProps["refId"] = it }
            mapData["title"]?.takeIf { it.isNotEmpty() }?.let { notificationEventProps["title"] = it }
            mapData["alert"]?.takeIf { it.isNotEmpty() }?.let { notificationEventProps["alert"] = it }
            mapData["topic"]?.takeIf { it.isNotEmpty() }?.let { notificationEventProps["topic"] = it }

            FS.event("NotificationReceived", notificationEventProps)
            Timber.tag("MessageHandling").d("FullStory event 'NotificationReceived' tracked with params: $notificationEventProps")
        } catch (t: Throwable) {
            Timber.tag("MessageHandling").e(t, "Failed to track FullStory NotificationReceived")
        }

    }

    override fun trackViewInbox() {
        Timber.tag("EventTracker_Analytics_Taxi").d("ViewInboxNotificationEvent")

        // Params are created fresh for each event rather than shared.
        val properties = analyticsHelper.createParams()
        tracker.trackEvent(
            BaseLegacyEvent(
                eventCategory = "viewInboxNotification",
                eventLabel = "Account settings",
                eventName = "select",
                eventAction = "View Notification",
                params = properties
            ),
        )
    }

    /**
     * Click and detail differ only in category and action.
     */
    override fun trackNotificationClick() = trackNotificationEvent("selectNotification", "Select Notification")

    override fun trackViewNotificationDetail() = trackNotificationEvent("viewNotificationDetail", "View Notification Detail")

    /** A notification event in the same legacy form as [trackViewInbox]. */
    private fun trackNotificationEvent(category: String, action: String) {
        // The category doubles as the debug log message.
        Timber.tag("EventTracker_Analytics_Taxi").d(category)
        tracker.trackEvent(
            BaseLegacyEvent(
                eventCategory = category,
                eventLabel = "Notifications",
                eventName = "select",
                eventAction = action,
                params = analyticsHelper.createParams()
            ),
        )
    }
}

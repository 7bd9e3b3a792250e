/*
 * Contract for recording notification analytics: screen view, push payload receipt, inbox view,
 * notification click and detail view.
 */
package com.obsatix.comfort.notifications.analytics

interface NotificationsAnalytics {
    fun trackScreen()
    fun trackNotificationReceived(mapData: Map<String, String>, receivedTimestamp: Long, receivedTime: String)
    fun trackViewInbox()
    fun trackNotificationClick()
    fun trackViewNotificationDetail()
}

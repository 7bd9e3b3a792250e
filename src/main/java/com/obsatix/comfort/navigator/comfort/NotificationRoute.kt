/*
 * Opens a notification's detail page by building the generated action from the notifications
 * screen with all five fields and sending it through NavTrigger. Only the id is required, and the
 * four nullable fields pass through as given, nulls included.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.notifications.NotificationsFragmentDirections
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavTrigger

/**
 * Route implementation to navigate to the notification detail page
 */
class NotificationRoute(private val navTrigger: NavTrigger) : ComfortNavigator.NotificationRoute {

    override fun openNotification(
        notificationId: String,
        title: String?,
        subtitle: String?,
        imageUrl: String?,
        url: String?,
    ) {
        val directions = NotificationsFragmentDirections.actionToNotificationDetail(
            notificationId,
            title,
            subtitle,
            imageUrl,
            url,
        )
        navTrigger.navigate(directions)
    }
}

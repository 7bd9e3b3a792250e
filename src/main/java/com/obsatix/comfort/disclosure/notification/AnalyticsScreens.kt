package com.obsatix.comfort.disclosure.notification

import com.ralrivio.core.analytics.base.ScreenViewEvent

/** Screen views of the disclosure screens. */
object AnalyticsScreens {
    /** The notification-permission disclosure, reported like the app's other FullStory pages. */
    val NOTIFICATION_DISCLOSURE = ScreenViewEvent(
        provider = "FullStory",
        screenName = "NotificationDisclosurePage",
        enableForVg = true,
    )
}

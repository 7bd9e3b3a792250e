/*
 * Models a push notification as a closed set of subtypes that all expose title, body and
 * clickAction, and implements Serializable.
 */
package com.ralrivio.core.model.notifications

import java.io.Serializable

sealed class PushNotificationPayload: Serializable {

    abstract val title: String
    abstract val body: String
    abstract val clickAction: String

    data class FallBackNotification(
        override val title: String,
        override val body: String,
        override val clickAction: String,
    ) : PushNotificationPayload()

    /** A food order that could not be placed; tapping it opens the app on [path]. */
    data class OrderFailedNotification(
        override val title: String,
        override val body: String,
        val path: String,
        val actionType: NotificationActionType,
    ) : PushNotificationPayload() {
        /**
         * clickAction is not stored but read from actionType on each access, so it always follows
         * the action type.
         */
        override val clickAction: String get() = actionType.value
    }

    companion object {

        const val NOTIFICATION_PAYLOAD_KEY = "PAYLOAD"

        /**
         * Always returns a FallBackNotification, whatever clickAction holds.
         */
        fun create(
            title: String,
            body: String,
            clickAction: String,
        ): PushNotificationPayload = FallBackNotification(title, body, clickAction)

    }
}

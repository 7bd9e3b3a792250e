package com.ralrivio.core.model.notifications

import java.io.Serializable

/**
 * Unlike NotificationDataPayload, every field here is non-null.
 */
sealed class PushNotificationPayload: Serializable {

    abstract val title: String
    abstract val body: String
    abstract val clickAction: String

    data class FallBackNotification(
        override val title: String,
        override val body: String,
        override val clickAction: String,
    ) : PushNotificationPayload()

    companion object {

        const val NOTIFICATION_PAYLOAD_KEY = "PAYLOAD"

        /**
         * Always builds a FallBackNotification, whatever the inputs.
         */
        fun create(
            title: String,
            body: String,
            clickAction: String,
        ): PushNotificationPayload = FallBackNotification(title, body, clickAction)

    }
}

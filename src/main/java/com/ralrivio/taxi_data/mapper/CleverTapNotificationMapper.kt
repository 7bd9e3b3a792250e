/*
 * Converts CleverTap inbox messages into unread NotificationEntity rows. The display fields come
 * from the first content entry only, and the id is built from two of the message's ids.
 */
package com.ralrivio.taxi_data.mapper

import android.annotation.SuppressLint
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.ralrivio.core.extensions.convertTimestampISO
import com.ralrivio.taxi_data.local.entities.NotificationEntity

object CleverTapNotificationMapper {
    /**
     * The id joins the message and campaign ids with a pipe, as in "m1|c9". A message with no
     * content entries gets an empty title and subtitle and a null image and url. The annotation
     * silences lint about the restricted CleverTap accessors read here.
     */
    @SuppressLint("RestrictedApi")
    fun map(message: CTInboxMessage): NotificationEntity =
        NotificationEntity(
            id = "${message.messageId}|${message.campaignId}",
            title = if (message.inboxMessageContents.isNotEmpty()) message.inboxMessageContents[0].title else "",
            subtitle = if (message.inboxMessageContents.isNotEmpty()) message.inboxMessageContents[0].message else "",
            date = formatTimestamp(message.date),
            read = false, //Always false when new records are added locally
            imageUrl = if (message.inboxMessageContents.isNotEmpty()) message.inboxMessageContents[0].icon else null,
            url = if (message.inboxMessageContents.isNotEmpty()) message.inboxMessageContents[0].actionUrl else null
        )

    fun map(messageList: List<CTInboxMessage>): List<NotificationEntity> {
        return messageList.map { map(it) }
    }

    /**
     * The date is multiplied by 1000 before conversion, so a value of 5 reaches
     * convertTimestampISO as 5000.
     */
    private fun formatTimestamp(timestamp: Long): String {
        return convertTimestampISO(timestamp * 1000)
    }
}

/*
 * Turns a chat push payload, given as a key-value map, into a high-importance system notification
 * unless the chat screen is reported as open. handleMessage launches on the injected scope and
 * reads the current value of the ChatStatePublisher's alert flow. It then pulls the text and
 * identifiers out of the map and hands them to showNotification. That method makes sure the chat
 * channel exists, builds a deep link back into MainActivity, posts the message and then posts a
 * group summary keyed by the same channelName, so messages of one chat channel stack under one
 * summary.
 */
package com.obsatix.comfort.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.DeepLink
import com.ralrivio.zigkit.iam.core_interface.ChatStatePublisher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class ChatMessagingHandler(
    private val context: Context,
    private val chatStatePublisher: ChatStatePublisher,
    private val externalScope: CoroutineScope,
) {

    /**
     * Registers the chat channel under the fixed id that both builders below use. Android keeps an
     * existing channel's importance and sound once it has been created, so calling this for every
     * message only refreshes the name and description.
     */
    private fun createChannel() {
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val name = context.getString(R.string.notification_channel_chat_name)
        val description = context.getString(R.string.notification_channel_chat_description)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel("ridehailapp_chat_channel", name, importance).apply {
                setDescription(description)
                enableLights(true)
                enableVibration(true)
                setSound(
                    defaultSoundUri,
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                        .build(),
                )
            }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Keeps one summary per channelName because the id is the name's hash plus 143. An empty name
     * gives 0 + 143 = 143, and later messages from the same channel repost that same summary
     * instead of adding another.
     */
    private fun showSummaryNotification(channelName: String) {
        val notification =
            NotificationCompat.Builder(context, "ridehailapp_chat_channel")
                .setSmallIcon(R.drawable.ic_zig_notification)
                .setColor(ContextCompat.getColor(context, R.color.toolbar_color))
                .setContentText(context.getString(R.string.notification_chat_title))
                .setContentTitle("Summary")
                .setStyle(
                    NotificationCompat.InboxStyle().setSummaryText(
                        context.getString(R.string.notification_chat_title),
                    ),
                )
                .setGroup(channelName)
                .setGroupSummary(true)
                .build()
        postNotification(context, channelName.hashCode() + 143, notification)
    }

    private fun showNotification(
        title: String,
        content: String,
        notificationId: Int,
        channelName: String,
        bookingRefId: String,
        jobNumber: String,
    ) {
        // The channel is created before posting so that the channel id used by the builder already
        // exists.
        createChannel()

        val intent = Intent(context, MainActivity::class.java).apply {
            `package` = "com.obsatix.comfort"
            action = Intent.ACTION_VIEW
            // Each value goes through Uri.encode, so an & or = inside an id cannot split the query
            // string.
            data = Uri.parse(
                DeepLink.STANDARD_DEEPLINK +
                        "action=chat_notification&id=" + Uri.encode(bookingRefId) +
                        "&channelName=" + Uri.encode(channelName) +
                        "&jobNumber=" + Uri.encode(jobNumber),
            )
            // If MainActivity is already in the task, the activities above it are cleared and it
            // receives the deep link.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The request code is always 0, so these PendingIntents differ only by the intent's data
        // URI. A later message for the same booking, channel and job reuses and updates the same
        // PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )

        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notification =
            NotificationCompat.Builder(context, "ridehailapp_chat_channel")
                .setSmallIcon(R.drawable.ic_zig_notification)
                .setColor(ContextCompat.getColor(context, R.color.toolbar_color))
                .setContentTitle(title)
                .setContentText(content)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setGroup(channelName)
                .setAutoCancel(true)
                .build()

        postNotification(context, notificationId, notification)
        showSummaryNotification(channelName)
    }

    private suspend fun shouldShowNotification(): Boolean {
        // first() suspends until the flow emits a value. A null value counts as not being on the
        // chat screen, so the notification is shown.
        val isOnChatScreen = chatStatePublisher.alertsFlow.first()?: false
        Timber.d("Checking isOnChatScreen: $isOnChatScreen")
        return !isOnChatScreen
    }

    fun handleMessage(map: Map<String, Any?>) {
        // Runs on externalScope so the caller returns at once. If that scope is already cancelled,
        // nothing is shown.
        externalScope.launch {
            // Check if should show notification on a coroutine
            if (!shouldShowNotification()) return@launch
            // Converting the millisecond clock to Int keeps only its low 32 bits, so the id can be
            // negative. Two messages in the same millisecond get the same id, and the second
            // replaces the first.
            val notificationId = System.currentTimeMillis().toInt()

            // A missing key becomes an empty string, so the deep link still carries every
            // parameter, just empty. A missing alert falls back to the generic chat text.
            val channelName = map["channelName"]?.toString() ?: ""
            val title = context.getString(R.string.app_name)
            val content =
                map["alert"]?.toString()
                    ?: context.getString(R.string.notification_chat_message)
            val bookingRefId = map["bookingRefId"]?.toString() ?: ""
            val jobNumber = map["jobNumber"]?.toString() ?: ""

            showNotification(
                title,
                content,
                notificationId,
                channelName,
                bookingRefId,
                jobNumber
            )        }
    }

    /**
     * Uses == on the raw value, so only a value equal to that exact String counts. A missing key
     * or a value of another type gives false.
     */
    fun isInAppMessage(map: Map<String, Any?>): Boolean {
        return map["topic"] == "zig-inapp-messaging"
    }

    companion object
}

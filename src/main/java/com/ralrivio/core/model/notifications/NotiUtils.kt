/*
 * Builds and posts one high-priority notification from a push payload. The payload title is the
 * heading, and the payload body is both the short and the expanded text. Tapping it opens
 * MainActivity through a back stack from TaskStackBuilder, carrying the payload as an extra and
 * the optional scheme as intent data. Each call posts a new notification because the id comes from
 * the current time.
 */
package com.ralrivio.core.model.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.R
import com.ft.sdk.garble.utils.TrackLog

fun sendNotification(
    context: Context,
    scheme: String?,
    payload: PushNotificationPayload,
    notiSmallIcon: Int,
    notiColor: Int
) {
    TrackLog.d("sendNotification", "payload = $payload")

    val notificationIntent = Intent(context, MainActivity::class.java).apply {
        setPackage("com.obsatix.comfort")
        scheme?.let { setData(Uri.parse(it)) }
        putExtra("PAYLOAD", payload)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    val stackBuilder = TaskStackBuilder.create(context).apply {
        addNextIntentWithParentStack(notificationIntent)
    }
    // Truncating the current time gives each call its own request code, so the system does not
    // hand back an earlier PendingIntent that holds another payload's extras.
    val resultPending: PendingIntent =
        stackBuilder.getPendingIntent(System.currentTimeMillis().toInt(), PendingIntent.FLAG_IMMUTABLE)
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    // On Android 8 and later this channel must already exist, or the system drops the
    // notification. The shared group key lets the shade bundle these notifications together.
    val builder =
        NotificationCompat.Builder(context, "ralrivio_booking_channel")
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setSmallIcon(R.drawable.ic_zig_notification)
            .setColor(ContextCompat.getColor(context, R.color.toolbar))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(payload.body)
            )
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(resultPending)
            .setSound(soundUri)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setChannelId("ralrivio_booking_channel")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setGroup("com.obsatix.comfort.NOTIFICATIONS")

    // Two calls in the same millisecond get the same id, so the later notification replaces the
    // earlier one.
    val id = System.currentTimeMillis().toInt()
    notificationManager.notify(id, builder.build())
}

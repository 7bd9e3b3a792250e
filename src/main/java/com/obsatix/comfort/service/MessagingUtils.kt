/*
 * Shared helpers that turn push message data into Android notifications. Predicates classify a
 * message map or bundle, and parsePushNotification maps numeric booking types to PushNotification
 * objects. showNotification builds a high-priority notification on the booking channel and passes
 * it to postNotification, which posts it only when the notification permission is granted.
 * createMainActivityPendingIntent builds a configurable tap intent for MainActivity.
 */
package com.obsatix.comfort.service

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.DriverArrived
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.PaxNoShow
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.PaymentForceChangeOnboard
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.PaymentModificationFailed
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.PaymentModificationSuccess
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.PaymentPreAuthFail
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.StreetHailPaired
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.StreetHailUnsuccessful
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.SuccessfulBooking
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification.UnsuccessfulBooking

/**
 * By default it opens MainActivity in a new task, reuses it when on top and clears activities
 * above it. A null deepLink leaves the intent without data, and null extras add none. Calls with
 * the same requestCode and an equal intent get one PendingIntent, updated in place by the default
 * flags.
 */
fun createMainActivityPendingIntent(
    context: Context,
    requestCode: Int = 0,
    deepLink: String? = null,
    action: String? = Intent.ACTION_VIEW,
    extras: Bundle? = null,
    intentFlags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP,
    pendingIntentFlags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
): PendingIntent {
    val intent = Intent(context, MainActivity::class.java)
    intent.setPackage("com.obsatix.comfort")
    deepLink?.let { intent.data = it.toUri() }
    intent.action = action
    extras?.let { intent.putExtras(it) }
    intent.flags = intentFlags
    return PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags)
}

/**
 * Only the presence of the key counts, so a deeplink key with a null value still matches.
 */
fun isDeeplinkNotification(data: Map<String, Any?>): Boolean {
    return data.containsKey("deeplink")
}

/**
 * Matches the marker anywhere in the bundle's string form, in keys or values, ignoring case. A
 * null bundle becomes the string "null" and so is never silent.
 */
fun isSilentNotification(extras: Bundle?): Boolean {
    return extras.toString()
        .contains("comfortdelgrotaxi://silent", ignoreCase = true)
}

// Types that parsePushNotification turns into a PushNotification
fun isBookingNotificationType(type: Int): Boolean {
    // Must stay in step with the when in parsePushNotification: a type listed here but not mapped
    // there yields null, and nothing is stored.
    return type == 1 ||
            type == 2 ||
            type == 7 ||
            type == 8 ||
            type == 9 ||
            type == 10 ||
            type == 18 ||
            type == 19 ||
            type == 20 ||
            type == 17
}

/**
 * Missing fields become 0, an empty string or false. vipFlag and promptToChangeVehicle count only
 * when their text is "true", case ignored. Example: type "2" with promptToChangeVehicle "TRUE" and
 * no refId gives an UnsuccessfulBooking with promptToChangeVehicle true and an empty refId.
 */
fun parsePushNotification(mapData: Map<String, Any?>): PushNotification? {
    val type = mapData["type"]?.toString()?.toInt().orZero()
    val notificationTitle = mapData["alert"]?.toString().orEmpty()
    val isVip = mapData["vipFlag"]?.toString()?.toBoolean().orFalse()
    val refId = mapData["refId"]?.toString().orEmpty()
    val promptToChangeVehicle = mapData["promptToChangeVehicle"]?.toString()?.toBoolean().orFalse()
    
    return when (type) {
        1 -> SuccessfulBooking(
            isVip = isVip,
            refId = refId,
            message = notificationTitle
        )
        2 -> UnsuccessfulBooking(
            isVip = isVip,
            message = notificationTitle,
            refId = refId,
            promptToChangeVehicle = promptToChangeVehicle
        )
        // Used as is, carrying none of the parsed fields.
        7 -> DriverArrived
        9 -> StreetHailPaired(refId = refId)
        10 -> StreetHailUnsuccessful(message = notificationTitle)
        8 -> PaxNoShow(refId = refId)
        18 -> PaymentModificationSuccess(refId = refId)
        19 -> PaymentModificationFailed(refId = refId, message = notificationTitle)
        20 -> PaymentPreAuthFail(refId = refId, message = notificationTitle)
        17 -> PaymentForceChangeOnboard(refId = refId, message = notificationTitle)
        else -> null
    }
}
/**
 * Without POST_NOTIFICATIONS granted, the notification is dropped with no log or error.
 */
fun postNotification(context: Context, id: Int, notification: Notification) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        != PackageManager.PERMISSION_GRANTED
    ) {
        return
    }
    
    NotificationManagerCompat.from(context)
        .notify(id, notification)
}

fun showNotification(
    context: Context,
    title: String,
    body: String,
    pendingIntent: PendingIntent
) {
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    // On Android 8+ this channel id must name an existing channel, or the system drops the
    // notification: it is created here (again a no-op once it exists), as the chat handler does its own.
    NotificationManagerCompat.from(context).createNotificationChannel(
        NotificationChannelCompat.Builder("ralrivio_booking_channel", NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName(context.getString(com.obsatix.comfort.R.string.notification_channel_booking_name)).build()
    )
    // Auto-cancel removes the notification when tapped, and public visibility shows its full
    // content on the lock screen. The big-text style lets a long body expand beyond one line.
    val notificationBuilder = NotificationCompat.Builder(context, "ralrivio_booking_channel")
        .setSmallIcon(com.obsatix.comfort.R.drawable.ic_zig_notification)
        .setContentText(body)
        .setColor(ContextCompat.getColor(context, com.obsatix.comfort.R.color.toolbar_color))
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(pendingIntent)
        .setSound(defaultSoundUri)
        .setCategory("alarm")
        .setChannelId("ralrivio_booking_channel")
        .setVisibility(Notification.VISIBILITY_PUBLIC)
        .setGroup("com.obsatix.comfort.NOTIFICATIONS")

    // With an empty title the content title stays unset, so only the body is shown.
    if(title.isNotEmpty()) {
        notificationBuilder.setContentTitle(title)
    }
    // The current time truncated to Int gives each call its own id, so earlier notifications are
    // not replaced. Two posts in the same millisecond share an id, and the second replaces the
    // first.
    val notificationId = System.currentTimeMillis().toInt()
    val notification = notificationBuilder.build()
    postNotification(context, notificationId, notification)
}

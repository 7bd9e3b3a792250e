/*
 * Builds a DeviceInfo from Build fields and fixed app values, with title-cased names. Also offers
 * simple feature checks and a notification-channel check.
 */
package com.ralrivio.core.util

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.ralrivio.core.BuildConfig

/**
 * Computed anew on each read. The manufacturer is prefixed unless the model already contains it,
 * e.g. "samsung" and "SM-G991B" give "Samsung SM-G991B".
 */
val deviceInfo: DeviceInfo
    get() {
        var manufacturer = Build.MANUFACTURER
        manufacturer = manufacturer.capitalize()
        var model: String = Build.MODEL
        model = model.capitalize()
        // Case-sensitive, so both names are title-cased first: "xiaomi" matches "Xiaomi Mi 9" only
        // after casing.
        if (!model.contains(manufacturer)) {
            model = "$manufacturer $model"
        }
        return DeviceInfo(
            "Android, ${Build.VERSION.RELEASE}",
            model,
            manufacturer,
            Build.VERSION.SDK_INT.toString(),
            "8.13.0",
            "491",
            "ANDROID",
            "production",
            BuildConfig.DEBUG,
        )
    }

/**
 * Capitalizes the first letter of each word (words separated by whitespace).
 */
private fun String.capitalize(): String {
    if (TextUtils.isEmpty(this)) return this
    val chars = this.toCharArray()
    val sb = StringBuilder()
    var capitalizeNext = true
    for (c in chars) {
        // A leading non-letter keeps the flag set, so "(abc def" becomes "(Abc Def". Other letters
        // keep their case.
        if (capitalizeNext && c.isLetter()) {
            sb.append(c.uppercaseChar())
            capitalizeNext = false
        } else {
            if (c.isWhitespace()) {
                capitalizeNext = true
            }
            sb.append(c)
        }
    }
    return sb.toString()
}

fun isComfortProtectForByMeterEnabled(): Boolean = true

fun isProduction(): Boolean = true

/**
 * Checks whether the user has enabled notifications for a specific channel
 * by checking the channel's importance (`IMPORTANCE_NONE` = disabled).
 */
fun isNotificationChannelEnabled(context: Context, channelId: String): Boolean {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // A channel that does not exist counts as disabled.
    return notificationManager.getNotificationChannel(channelId)?.let { it.importance != NotificationManager.IMPORTANCE_NONE } ?: false
}

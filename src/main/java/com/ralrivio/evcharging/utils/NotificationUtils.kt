package com.ralrivio.evcharging.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Creates the notification channel the charging-session notifications are posted on (Android 8+;
 * creating an existing channel again changes nothing).
 */
fun createNotificationChannel(channelId: String, context: Context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val channel = NotificationChannel(channelId, "EV charging", NotificationManager.IMPORTANCE_DEFAULT)
    context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
}

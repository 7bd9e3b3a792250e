/*
 * Small UI helpers that read the system display size, format a nullable Double to two decimals,
 * and check this process's importance.
 */
package com.ralrivio.core.util.ui

import android.app.ActivityManager
import android.content.res.Resources
import java.util.Locale

fun getScreenHeightInPixels(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

fun getScreenWidthtInPixels(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

val Double?.twoDecimalPlaces: String
    get() = if (this == null) "0.00" else String.format(Locale.getDefault(), "%.2f", this)

/**
 * Returns true if the app is in foreground
 */
fun isForegrounded(): Boolean {
    val appProcessInfo = ActivityManager.RunningAppProcessInfo()
    // Fills the passed object with the calling process's state.
    ActivityManager.getMyMemoryState(appProcessInfo)
    // A visible but unfocused process also counts as foreground.
    return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
        appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
}

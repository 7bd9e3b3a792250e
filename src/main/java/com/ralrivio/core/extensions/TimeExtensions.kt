/*
 * Converts seconds to a clock string, and ISO date-time text to a zoned time in a chosen timezone.
 */
package com.ralrivio.core.extensions

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.time.ZonedDateTime
import java.util.TimeZone

fun Int.toMinutesSeconds(): String {
    val minutes = this / 60
    val remainingSeconds = this % 60
    return String.format("%02d:%02d", minutes, remainingSeconds)
}

fun ZonedDateTime.toEpochMillis(): Long {
    // Sub-second precision is dropped.
    return toEpochSecond() * 1000
}

fun String.toZonedDateTime(timezone: TimeZone = TimeZone.getDefault()): ZonedDateTime? =
    try {
        // Parse failures are reported to Crashlytics and yield null; a successful result is
        // shifted to the given zone.
        ZonedDateTime.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }?.withZoneSameInstant(timezone.toZoneId())

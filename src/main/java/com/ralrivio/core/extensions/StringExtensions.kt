/*
 * Parses and reformats date strings, reading UTC and writing the device zone by default, and turns
 * minutes, milliseconds or seconds into short readable durations. The formatTo overloads and
 * formatToUTC all parse through toDate, which returns null on any parse failure, so they return
 * orEmpty() of that instead of throwing.
 */
package com.ralrivio.core.extensions

import com.ralrivio.core.util.orEmpty
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.ranges.coerceAtLeast

fun String?.formatTo(
  toPattern: String,
  fromPatternFallback: String? = null,
  fromPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
  fromTimeZone: TimeZone = TimeZone.getTimeZone("UTC"),
  toTimeZone: TimeZone = TimeZone.getDefault(),
  locale: Locale = Locale.getDefault()
): String {
  // The fallback pattern is tried only when fromPattern fails to parse and a fallback is given.
  return (this.toDate(fromPattern, fromTimeZone, locale)
    ?: fromPatternFallback?.let { this.toDate(it, fromTimeZone, locale) })
    ?.formatTo(toPattern, toTimeZone, locale)
    .orEmpty()
}

fun String?.formatTo(
  toPattern: String,
  fromPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
  fromTimeZone: TimeZone = TimeZone.getTimeZone("UTC"),
  toTimeZone: TimeZone = TimeZone.getDefault(),
  locale: Locale = Locale.getDefault()
): String {
  return this.toDate(fromPattern, fromTimeZone, locale)
    ?.formatTo(toPattern, toTimeZone, locale).orEmpty()
}

fun Long.formatHMSFromMillis(): String {
  // Negative input is clamped to zero and leftover milliseconds are dropped. Example: 3,725,000 ms
  // gives 3725 s, so "1:02:05", and 65,000 ms gives "01:05".
  val totalSeconds = (this.coerceAtLeast(0L)) / 1000
  val hours = totalSeconds / 3600
  val minutes = (totalSeconds % 3600) / 60
  val seconds = totalSeconds % 60
  return if (hours > 0) {
    "%d:%02d:%02d".format(hours, minutes, seconds)
  } else {
    "%02d:%02d".format(minutes, seconds)
  }
}

// Example: 90.formatMinutes() -> "1 hour 30 mins"
// Example: 1440.formatMinutes() -> "24 hours"
fun Int.formatMinutes(minuteSuffix: String = "min"): String {
  val total = this.coerceAtLeast(0)
  // Without this, 1440 would split into 1 day and print "1 day".
  if (total == 1440) return formatTimeUnit(24, "hour") // Special case for exactly 24 hours

  if (total < 60) return formatTimeUnit(total, minuteSuffix)

  // Example: 1500 gives 1 day, 1 hour and 0 minutes, so "1 day 1 hour", because zero parts are
  // skipped.
  val days = total / (24 * 60)
  val hours = (total % (24 * 60)) / 60
  val minutes = total % 60

  val parts = buildList {
    if (days > 0) add(formatTimeUnit(days, "day"))
    if (hours > 0) add(formatTimeUnit(hours, "hour"))
    if (minutes > 0) add(formatTimeUnit(minutes, minuteSuffix))
  }

  return parts.joinToString(" ")
}

private fun formatTimeUnit(value: Int, unit: String): String {
  // Any value other than 1, including 0, gets a plain "s" appended.
  return "$value ${if (value == 1) unit else "${unit}s"}"
}

fun String?.formatToUTC(
  fromPattern: String,
  fromTimeZone: TimeZone = TimeZone.getDefault()
): String {
  return this.formatTo(
    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    fromPattern,
    fromTimeZone,
    TimeZone.getTimeZone("UTC")
  )
}

fun String?.toDate(
  pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
  timeZone: TimeZone = TimeZone.getTimeZone("UTC"),
  locale: Locale = Locale.getDefault()
): Date? {
  return this?.run {
    try {
      // Each call builds its own formatter, so the lock on the input string does not guard any
      // shared formatter.
      synchronized(this) {
        SimpleDateFormat(pattern, locale).apply { this.timeZone = timeZone }.parse(this)
      }
    } catch (_: Exception) {
      null
    }
  }
}

fun String.toDurationBetweenCurrentDate(): Long? {
  val start = toZonedDateTime()
  val now = ZonedDateTime.now()
  // now is never null, so only a null from toZonedDateTime yields null here.
  return if (start != null && now != null) {
    now.toEpochSecond() - start.toEpochSecond()
  } else {
    null
  }
}

fun String.toDurationBetweenDate(targetDateTime: String?): Long? {
  val start = toZonedDateTime()
  val target = targetDateTime?.toZonedDateTime()
  return if (start != null && target != null) {
    target.toEpochSecond() - start.toEpochSecond()
  } else {
    null
  }
}

fun Long.toDurationTime(): String {
  // Input is in seconds and leftover seconds are dropped. Example: 3720 gives "1h 2min", and 45
  // gives "0min".
  val hours = this / 3600
  val minutes = (this % 3600) / 60

  return when {
    hours > 0 && minutes > 0 -> "${hours}h ${minutes}min"
    hours > 0 -> "${hours}h"
    minutes > 0 -> "${minutes}min"
    else -> "${minutes}min"
  }
}

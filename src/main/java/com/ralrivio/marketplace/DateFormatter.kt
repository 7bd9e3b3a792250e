package com.ralrivio.marketplace

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Date and time texts of the marketplace screens. Times are epoch milliseconds read in the device's
 * time zone; patterns are SimpleDateFormat/DateTimeFormatter patterns, read with English names.
 */
object DateFormatter {
    private const val QUARTER_HOUR = 15

    /** The current time in [pattern]. */
    fun now(pattern: String): String = formatDate(System.currentTimeMillis(), pattern)

    /** [timeStamp] (epoch ms) in [pattern]. */
    fun formatDate(timeStamp: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(timeStamp))

    /** [text] read in [pattern] as epoch ms; null when it does not match. */
    fun parseDate(text: String, pattern: String): Long? = try {
        SimpleDateFormat(pattern, Locale.ENGLISH).parse(text)?.time
    } catch (e: ParseException) {
        null
    }

    /** [inputDate] read in [inputPattern], written in [outputPattern]; empty when it does not match. */
    fun convertFormat(inputPattern: String, outputPattern: String, inputDate: String): String =
        parseDate(inputDate, inputPattern)?.let { formatDate(it, outputPattern) } ?: ""

    /** True when [timeStamp] falls within the seven days from now. */
    fun isWithinWeek(timeStamp: Long): Boolean {
        val fromNow = timeStamp - System.currentTimeMillis()
        return fromNow >= 0 && fromNow < TimeUnit.DAYS.toMillis(7)
    }

    /** A preparation time of [minutes], as "25 mins" or "1 hr 5 mins". */
    fun formatPrepTime(context: Context, minutes: Int): String {
        val hours = minutes / 60
        val rest = minutes % 60
        return when {
            hours == 0 -> context.getString(R.string.prep_time_minutes, rest)
            rest == 0 -> context.getString(R.string.prep_time_hours, hours)
            else -> context.getString(R.string.prep_time_hours_minutes, hours, rest)
        }
    }

    /**
     * The days an order may be scheduled on, [minDays] to [maxDays] days from today (both
     * included), each at the current time of day, with their labels ("Today", "Tomorrow",
     * "Fri, 12 Jan").
     */
    fun getAvailableDays(
        minDays: Int,
        maxDays: Int,
        onResult: (ArrayList<LocalDateTime>, ArrayList<String>) -> Unit
    ) {
        val now = LocalDateTime.now()
        val days = ArrayList<LocalDateTime>()
        val labels = ArrayList<String>()
        val dayFormat = DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH)
        for (offset in minDays..maxOf(minDays, maxDays)) {
            val day = now.plusDays(offset.toLong())
            days.add(day)
            labels.add(
                when (offset) {
                    0 -> "Today"
                    1 -> "Tomorrow"
                    else -> day.format(dayFormat)
                }
            )
        }
        onResult(days, labels)
    }

    /** [time] moved up to the next quarter hour (seconds dropped); a time on a quarter hour stays. */
    fun roundUpToInterval(time: LocalDateTime): LocalDateTime {
        val truncated = time.truncatedTo(ChronoUnit.MINUTES)
        val over = truncated.minute % QUARTER_HOUR
        return if (over == 0) truncated else truncated.plusMinutes((QUARTER_HOUR - over).toLong())
    }

    /** [date] at [hour] (1-12) : [minute], before noon when [isAm]. */
    fun withTime(date: LocalDateTime, hour: Int, minute: Int, isAm: Boolean): LocalDateTime {
        val hourOfDay = (hour % 12) + if (isAm) 0 else 12
        return date.withHour(hourOfDay).withMinute(minute).withSecond(0).withNano(0)
    }
}

/*
 * Date and time formatting and parsing helpers built on SimpleDateFormat with Date and Calendar,
 * and on threetenbp LocalDateTime. Pattern constants cover server, UI and analytics strings.
 * Formatters are created inside each helper, mostly with the device default locale. Most parse
 * failures come back as "" or null rather than an exception. The Context-based helpers read plural
 * and string resources.
 */
package com.ralrivio.core.util.datetime

import android.annotation.SuppressLint
import android.content.Context
import com.ralrivio.core.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

@SuppressLint("SimpleDateFormat")
object DateUtils {

    const val SERVER_FORMAT_FULL = "EEE MMM dd hh:mm:ss z yyyy"
    const val SERVER_FORMAT_FULL_WITH_AM_PM = "EEE MMM dd hh:mm:ss a z yyyy"
    const val SERVER_FORMAT_LONG = "yyyy-MM-dd'T'hh:mm'+'hh:ss"

    const val UI_FORMAT_LONG = "EEE dd MMM yyyy hh:mm a"
    const val UI_FORMAT_SHORT = "dd MMM yyyy"
    const val UI_FORMAT_HOUR = "hh:mm a"
    const val UI_FORMAT_DAY_HOUR = "EEE dd MMM, hh:mm a"
    const val UI_FORMAT_DAY_HOUR_2 = "EEE, dd MMM hh:mm a"
    const val UI_FORMAT_DAY_HOUR_3 = "EEE dd MMM, hh:mma"
    const val UI_FORMAT_DAY_HOUR_4 = "E, hh:mma"

    const val ANALYTICS_FORMAT = "MMM d, yyyy h:mm a"

    const val VALID_TILL_DATE_PATTERN = UI_FORMAT_SHORT

    const val SETTING_ANALYTICS_FORMAT = "yyyyMMddHHmm"

    /**
     * A null receiver yields null. Otherwise the epoch milliseconds are wrapped in a Date and
     * formatted in the device zone and locale by the Date overload below.
     */
    fun Long?.formatDate(pattern: String): String? {
        return this?.let { Date(it).formatDate(pattern) }
    }

    fun Date.formatDate(pattern: String): String {
        val format: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        return format.format(this)
    }

    /**
     * Parses date with fromPattern and reformats it with toPattern in the default zone. A
     * ParseException is printed and becomes an empty string, so the caller gets "" instead of an
     * exception.
     */
    fun changeFormat(fromPattern: String, toPattern: String, date: String): String {
        val formatFrom: DateFormat = SimpleDateFormat(fromPattern, Locale.getDefault())
        val formatTo: DateFormat = SimpleDateFormat(toPattern, Locale.getDefault())
        return try {
            val parsedDate = formatFrom.parse(date)
            formatTo.timeZone = TimeZone.getDefault()
            formatTo.format(parsedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    @Throws(ParseException::class)
    fun LocalDateTime.changeHourAndMinute(
        hour: Int,
        minute: Int,
        isAm: Boolean? = null
    ): LocalDateTime {

        var newHour = hour
        // When isAm is set, the 12-hour value goes through "hh a" and then "HH": 3 with false
        // becomes "3 PM" and then 15, and 12 with true becomes 0. When isAm is null, the hour is
        // used as given. Year, month, day, second and nano are kept.
        isAm?.let {
            // convert the 12-hour value to 24-hour
            val dateFormat: DateFormat = SimpleDateFormat("HH")
            val date = SimpleDateFormat("hh a").parse(hour.toString() + if (it) " AM" else " PM")
            val output: String = dateFormat.format(date)
            newHour = output.toInt()
        }
        return LocalDateTime.of(
            this.year,
            this.monthValue,
            this.dayOfMonth,
            newHour,
            minute,
            this.second,
            this.nano
        )
    }

    fun Context.convertToTimeString(timeInMinutes: Int): String {
        val timeStringBuilder = StringBuilder()
        // Values from 0 through 60 are shown only as minutes, so 60 reads as a minute count, not
        // as one hour. A value of 125 takes the else branch and gives 2 hours and 5 minutes.
        if (timeInMinutes in 0..60) {
            timeStringBuilder.append(
                resources.getQuantityString(
                    R.plurals.label_time_in_mins,
                    timeInMinutes,
                    timeInMinutes
                )
            )
        } else {
            // Negative input also lands here. For -65, rem gives -5 and div gives -1, neither part
            // is positive, and the result is an empty string.
            val minute = timeInMinutes.rem(60)
            val hour = timeInMinutes.div(60)
            if (hour > 0) {
                timeStringBuilder.append(
                    resources.getQuantityString(
                        R.plurals.label_time_in_hours,
                        hour,
                        hour
                    )
                )
                // The separating space is added whenever there are hours, so exactly 120 ends with
                // a trailing space.
                timeStringBuilder.append(" ")
            }

            if (minute > 0) {
                timeStringBuilder.append(
                    resources.getQuantityString(
                        R.plurals.label_time_in_mins,
                        minute,
                        minute
                    )
                )
            }
        }

        return timeStringBuilder.toString()
    }

    fun getCurrentSGTTimestampString(pattern: String): String {
        val date = Date()

        val df: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        // Fixes the zone to Asia/Singapore whatever the device setting is, unlike
        // getCurrentTimestampString, which formats in the device default zone.
        df.timeZone = TimeZone.getTimeZone("Asia/Singapore")
        return df.format(date)
    }

    fun getCurrentTimestampString(pattern: String): String {
        val date = Date()

        val df: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return df.format(date)
    }

    fun getDaysBetweenAdvancedMinAndMax(
        minAdvancedDays: Int,
        maxAdvancedDays: Int,
        result: (ArrayList<LocalDateTime>, ArrayList<String>) -> Unit
    ) {
        val dates = arrayListOf<LocalDateTime>()
        val dateWithDays = arrayListOf<String>()
        // The first date is now plus minAdvancedDays and keeps the current time of day.
        var start = LocalDateTime.now().plusDays(minAdvancedDays.toLong())
        dates.add(start)
        dateWithDays.add(
            DateTimeFormatter.ofPattern("EEE MMM dd").withZone(
                ZoneId.systemDefault()
            ).format(start)
        )

        // end is measured from start, not from now, so the list holds maxAdvancedDays + 1 dates.
        // With min 1 and max 2 it holds days 1, 2 and 3 from today, each labelled "EEE MMM dd" at
        // the same index.
        val end = start.plusDays(maxAdvancedDays.toLong())

        while (start.toLocalDate() != end.toLocalDate()) {
            start = start.plusDays(1)
            dates.add(start)
            dateWithDays.add(
                DateTimeFormatter.ofPattern("EEE MMM dd").withZone(
                    ZoneId.systemDefault()
                ).format(start)
            )
        }

        result.invoke(dates, dateWithDays)
    }

    fun getGreetingMessageBaseOnCurrentTime(
        context: Context,
        morningMessage: String = "",
        afternoonMessage: String = "",
        eveningMessage: String = "",
    ): String {

        var greetingText = ""
        val currentTime = LocalDateTime.now().hour
        // Hours 0-11 pick the morning text, 12-17 the afternoon text and 18-23 the evening text.
        // An empty supplied message falls back to the matching string resource.
        when (currentTime) {
            in 0..11 -> {
                greetingText = if (morningMessage.isEmpty()) {
                    context.getString(R.string.morning_greeting)
                } else {
                    morningMessage
                }
            }

            in 12..17 -> {
                greetingText = if (afternoonMessage.isEmpty()) {
                    context.getString(R.string.afternoon_greeting)
                } else {
                    afternoonMessage
                }
            }

            else -> {
                greetingText = if (eveningMessage.isEmpty()) {
                    context.getString(R.string.evening_greeting)
                } else {
                    eveningMessage
                }
            }
        }

        return greetingText
    }

    /**
     * Parses the receiver in the device zone and locale and returns its epoch milliseconds, or
     * null when parsing fails.
     */
    fun String.getMilliseconds(pattern: String): Long? {
        val dateFormat: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        try {
            val date: Date = dateFormat.parse(this)
            return date.time
        } catch (e: ParseException) {
            // unparseable input yields null
        }
        return null
    }

    fun LocalDateTime.getNearestNext15Interval(): LocalDateTime {
        var h = this.hour
        var m = this.minute
        // Rounds up to the next quarter hour and moves even when already on one: 10:15 becomes
        // 10:30 and 10:50 becomes 11:00.
        when (m) {
            in 0..14 -> m = 15
            in 15..29 -> m = 30
            in 30..44 -> m = 45
            in 45..59 -> {
                m = 0
                h += 1
            }
        }
        // Going past hour 23 would need the next day, so the result is clamped to 23:45 on the
        // same date: 23:50 becomes 23:45.
        if (h > 23) {
            h = 23
            m = 45
        }

        return LocalDateTime.of(this.year, this.monthValue, this.dayOfMonth, h, m, this.second, this.nano)
    }

    /**
     * Compares WEEK_OF_YEAR and YEAR of the receiver's instant with those of now, both read from
     * default-locale Calendars, so where a week starts follows the locale.
     */
    fun Long.isInCurrentWeek(): Boolean {
        val currentWeek: Int
        val currentYear: Int
        val nowCalendar = Calendar.getInstance()
        currentWeek = nowCalendar.get(Calendar.WEEK_OF_YEAR)
        currentYear = nowCalendar.get(Calendar.YEAR)

        val orderCalendar = Calendar.getInstance()
        orderCalendar.time = Date(this)
        val orderWeek = orderCalendar.get(Calendar.WEEK_OF_YEAR)
        val orderYear = orderCalendar.get(Calendar.YEAR)
        return orderWeek == currentWeek && orderYear == currentYear
    }

    /**
     * True from 09:00 through 18:59 local time, because only the hour is compared.
     */
    fun isInServiceHour(): Boolean {
        val currentTime = LocalDateTime.now().hour
        return currentTime in 9..18
    }

    /**
     * Any failure gives null, including a pattern without time fields that LocalDateTime.from
     * cannot build from.
     */
    fun parseLocalDateTime(time: String, pattern: String): LocalDateTime? {
        return try {
            LocalDateTime.from(DateTimeFormatter.ofPattern(pattern).parse(time))
        } catch (e: Exception) {
            null
        }
    }

    fun Long.toStringDate(pattern: String): String {
        val date = Date(this)
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return dateFormat.format(date)
    }

    /**
     * A null date gives null. Otherwise the date is formatted with VALID_TILL_DATE_PATTERN in the
     * default zone.
     */
    fun validTill(date: Date?): String? {
        date ?: return null
        val dateFormat = SimpleDateFormat(VALID_TILL_DATE_PATTERN)
        return dateFormat.format(date)
    }
}

package com.ralrivio.core.util.datetime

import com.ralrivio.core.extensions.toZonedDateTime
import java.time.Duration
import java.time.ZonedDateTime
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.threeten.bp.YearMonth
import timber.log.Timber

object DateTimeUtils {
    /**
     * @return the current month as number
     */
    fun getCurrentMonthNumber(): Int {
        val yearMonth = YearMonth.now()
        return yearMonth.monthValue
    }

    /**
     * @return the current month as String
     */
    fun getCurrentMonth(): String {
        val yearMonth = YearMonth.now()
        return yearMonth.monthValue.toString();
    }

    /**
     * @return the current year as String
     */
    fun getCurrentYear(): String {
        val yearMonth = YearMonth.now()
        return yearMonth.year.toString()
    }

    /**
     * @return the current year as number
     */
    fun getCurrentYearNumber(): Int {
        val yearMonth = YearMonth.now()
        return yearMonth.year
    }

    /**
     * @param dateTime in milliseconds of time stamp
     * @return true if less than 24 hours have passed since dateTime, false
     * otherwise
     */
    fun isIn24Hr(dateTime: Long): Boolean {
        // -1 marks a missing timestamp and always counts as not recent.
        if (dateTime == -1L) return false
        val cal = Calendar.getInstance()
        val diff = cal.timeInMillis - dateTime
        val seconds = diff / 1000
        // Integer division truncates, so 23h59m gives 23 and passes; a future timestamp gives a
        // negative diff and also passes.
        val hours = (seconds / 3600).toInt()
        return hours < 24
    }

    /**
     * @receiver cache time stamp in milliseconds
     * @param validTimeInSeconds valid duration time
     * @return true if the receiver is outside the valid time, false
     * otherwise
     */
    fun Long.isPaymentCacheExpired(validTimeInSeconds: Long): Boolean {
        // -1 marks a missing timestamp and always counts as expired.
        if (this == -1L) return true
        val cal = Calendar.getInstance()
        val diff = cal.timeInMillis - this
        val seconds = diff / 1000
        return seconds > validTimeInSeconds
    }

    fun isStillFresh(dateTime: Long, thresholdInSeconds: Long): Boolean {
        if (dateTime == -1L) return false
        val cal = Calendar.getInstance()
        val diff = cal.timeInMillis - dateTime
        val seconds = diff / 1000
        Timber.tag("Settings").d("Time difference in seconds : $seconds")
        return seconds < thresholdInSeconds
    }

    fun isTimeInRange(
        startTime: String,
        minMinutes: Int,
        maxMinutes: Int,
        currentTime: String?
    ): Boolean {

        val serverDateTime = startTime.toZonedDateTime()
        if (serverDateTime == null) {
            return false
        } else {
            // An unparseable currentTime falls back to now in the zone of the parsed start time.
            val localDateTime =
                if (currentTime == null) ZonedDateTime.now(serverDateTime.zone) else currentTime.toZonedDateTime()
                    ?: ZonedDateTime.now(serverDateTime.zone)


            val timeDifferenceInSeconds = Duration.between(serverDateTime, localDateTime).seconds

            val minSeconds = minMinutes * 60L
            val maxSeconds = maxMinutes * 60L

            // Both bounds are inclusive: min 5 and max 30 accept 300 to 1800 seconds. A start
            // after the current time only passes if minMinutes is negative.
            return !(minSeconds > timeDifferenceInSeconds || timeDifferenceInSeconds > maxSeconds)
        }
    }

    fun isWithinInDays(
        timeInMillis: Long,
        durationDays: Long
    ): Boolean {

        val diff = System.currentTimeMillis() - timeInMillis
        val msDuration = durationDays.toDuration(DurationUnit.DAYS).inWholeMilliseconds
        return diff < msDuration
    }
}

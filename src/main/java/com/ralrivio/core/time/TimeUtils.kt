/*
 * Converts between wall-clock date-times, epoch milliseconds and formatted strings, resolving one
 * app zone for each call. getCurrentAppZone picks the Singapore zone when the config repository
 * reports forced advance-job SGT, and the device default otherwise; most zone defaults and the
 * current-time helpers read it, so the choice follows the config on every call. Current-time
 * methods go through getTimeMillis, which adds offsets, can zero seconds and can round up to five
 * minutes, and asLocalDateTime then reads the result back in the app zone. String parsers branch
 * on a literal Z and then on time letters in the pattern, and on failure they log through Timber.
 */
package com.ralrivio.core.time

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.formatMinutes
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.ceil

class TimeUtils(private val configRepo: ConfigDataContract.Repository) {

    private val singaporeZoneId: ZoneId = ZoneId.of("Asia/Singapore")
    private val systemZoneId: ZoneId = ZoneId.systemDefault()
    private val utcZone = ZoneId.of("UTC")

    /**
     * The given date-time is read as wall time in the app zone and shifted to the same instant in
     * UTC.
     */
    fun formatToUTC(
        dateTime: LocalDateTime,
        toPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    ): String {
        return format(
            dateTime = dateTime,
            toPattern = toPattern,
            fromTimeZone = getCurrentAppZone(),
            toTimeZone = utcZone
        )
    }

    fun formatToUTC(
        dateTime: String?,
        fromPattern: String,
        toPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        fromTimeZone: ZoneId = getCurrentAppZone(),
    ): String = formatTo(
        dateTime = dateTime,
        toPattern = toPattern,
        fromPattern = fromPattern,
        fromTimeZone = fromTimeZone,
        toTimeZone = utcZone
    )

    /**
     * Applies no offsets and no rounding, so seconds and nanoseconds are kept.
     */
    fun getCurrentLocalDateTime(): LocalDateTime =
        getCurrentLocalDateTime(0L, 0L, false)

    fun getCurrentLocalDateTime(
        hoursToAdd: Long = 0L,
        minutesToAdd: Long = 0L,
        roundUpTimeInMinutes: Boolean = false
    ): LocalDateTime = getTimeMillis(
        false, hoursToAdd, minutesToAdd, roundUpTimeInMinutes, getCurrentAppZone()
    ).asLocalDateTime()

    /**
     * Seconds and nanoseconds are zeroed before the offsets are added and before any rounding.
     */
    fun getCurrentLocalDateTimeWithSecondsToZero(
        hoursToAdd: Long = 0L,
        minutesToAdd: Long = 0L,
        roundUpTimeInMinutes: Boolean = false
    ): LocalDateTime = getTimeMillis(
        true, hoursToAdd, minutesToAdd, roundUpTimeInMinutes, getCurrentAppZone()
    ).asLocalDateTime()

    /**
     * With no truncation, offset or rounding this is just the current instant, so the zone
     * argument does not change the value.
     */
    fun getCurrentTimeMillis(): Long = getTimeMillis(false, timeZone = getCurrentAppZone())

    /**
     * Utility function to get the current time in UTC as epoch milliseconds
     */
    fun getUTCCurrentTimeMillis(
        hoursToAdd: Long = 0L,
        minutesToAdd: Long = 0L,
        roundUpTimeInMinutes: Boolean = false
    ): Long = getTimeMillis(false, hoursToAdd, minutesToAdd, roundUpTimeInMinutes, utcZone)

    /**
     * The date-time is taken as wall time in fromTimeZone and moved to the same instant in
     * toTimeZone. For example, 08:00 in Asia/Singapore (UTC+8) formats as 00:00 in UTC.
     */
    fun format(
        dateTime: LocalDateTime,
        toPattern: String,
        fromTimeZone: ZoneId = getCurrentAppZone(),
        toTimeZone: ZoneId = getCurrentAppZone()
    ): String =
        dateTime.atZone(fromTimeZone)
            .withZoneSameInstant(toTimeZone)
            .format(DateTimeFormatter.ofPattern(toPattern))

    fun formatMinutes(minutes: Int, minuteSuffix: String = "min") =
        minutes.formatMinutes(minuteSuffix)

    fun formatTo(
        dateTime: String?,
        toPattern: String,
        fromPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        fromTimeZone: ZoneId = getCurrentAppZone(),
        toTimeZone: ZoneId = utcZone
    ): String {
        var result = ""

        // A null or blank input returns an empty string without any parsing.
        if (dateTime.isNullOrBlank()) return result

        val formatter = DateTimeFormatter.ofPattern(toPattern)

        try {
            // A literal Z in the pattern or input marks an instant. Its fields are parsed as UTC.
            result = if (fromPattern.contains("'Z'") || dateTime.endsWith("Z")) {
                val utcFormatter = DateTimeFormatter.ofPattern(fromPattern).withZone(utcZone)
                Instant.from(utcFormatter.parse(dateTime))
                    .atZone(toTimeZone)
                    .format(formatter)
            } else if (fromPattern.contains("H") || fromPattern.contains("m") || fromPattern.contains("s")) {
                LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern(fromPattern))
                    .atZone(fromTimeZone)
                    .withZoneSameInstant(toTimeZone)
                    .format(formatter)
            } else {
                // A date-only input becomes midnight in fromTimeZone. toTimeZone is not applied
                // here, so the output stays in fromTimeZone.
                LocalDate.parse(dateTime, DateTimeFormatter.ofPattern(fromPattern))
                    .atStartOfDay(fromTimeZone)
                    .format(formatter)
            }
        } catch (e: Exception) {
            // Any parse or format error leaves result as the empty string.
            Timber.e(e)
        }

        return result
    }

    /**
     * Utility function to format a UTC date from one pattern to another in the given time zone
     */
    fun formatToSGTZone(
        string: String?,
        toPattern: String,
        fromPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        toTimeZone: ZoneId = getCurrentAppZone()
    ): String {
        return if (!string.isNullOrBlank()) {
            try {
                val parser = DateTimeFormatter.ofPattern(fromPattern).withZone(utcZone)
                val formatter = DateTimeFormatter.ofPattern(toPattern)
                // Instant::from needs a full date and time from the pattern. withZone(utcZone)
                // supplies the offset when the text carries none.
                val instant = parser.parse(string, Instant::from)

                instant.atZone(toTimeZone).format(formatter)
            } catch (exception: Exception) {
                Timber.e(exception)
                ""
            }
        } else ""
    }

    /**
     * Utility function to add the current second of the minute to a UTC timestamp
     */
    fun addCurrentSecondsToUTCTimestamp(
        timestamp: String,
        formatter: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    ): String = try {
        // Takes the seconds of the current minute, for example epochSecond 1000 gives 1000 % 60 =
        // 40. Instant.parse expects ISO-8601 instant text, and the formatter argument controls
        // only the output.
        val currentSeconds = Instant.now().epochSecond % 60
        DateTimeFormatter.ofPattern(formatter).withZone(utcZone).format(
            Instant.parse(timestamp).plusSeconds(currentSeconds)
        )
    } catch (e: Exception) {
        Timber.e(e)
        // On failure the input timestamp is returned unchanged.
        timestamp
    }

    fun parse(dateTime: String?, fromPattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): LocalDateTime = try {
        // Only this branch converts to the app zone. The other branches return the wall time
        // exactly as parsed.
        if (fromPattern.contains("'Z'") || dateTime?.endsWith("Z") == true) {
            Instant.from(
                DateTimeFormatter.ofPattern(fromPattern).withZone(utcZone).parse(dateTime))
                .atZone(getCurrentAppZone()).toLocalDateTime()
        } else if (fromPattern.contains("H") || fromPattern.contains("m") || fromPattern.contains("s")) {
            val formatter = DateTimeFormatter.ofPattern(fromPattern)
            LocalDateTime.parse(dateTime, formatter)
        } else {
            LocalDate.parse(dateTime, DateTimeFormatter.ofPattern(fromPattern)).atStartOfDay()
        }
    } catch (e: Exception) {
        Timber.e(e)
        // A parse failure yields LocalDateTime.now(), which uses the default clock and zone rather
        // than the app zone.
        LocalDateTime.now()
    }

    fun toLocalFormattedDate(millis: Long, pattern: String): String {
        return try {
            val instant = Instant.ofEpochMilli(millis)
            // The zone is needed so that date and time fields can be taken from an Instant.
            val formatter = DateTimeFormatter.ofPattern(pattern).withZone(getCurrentAppZone())
            formatter.format(instant)
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    fun toUTCFormattedDate(millis: Long, pattern: String): String {
        return try {
            DateTimeFormatter.ofPattern(pattern).withZone(utcZone).format(Instant.ofEpochMilli(millis))
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Reads epoch milliseconds as wall time in the app zone.
     */
    private fun Long.asLocalDateTime() = Instant.ofEpochMilli(this)
        .atZone(getCurrentAppZone())
        .toLocalDateTime()

    private fun getCurrentAppZone(): ZoneId =
        if (configRepo.isForcedAdvanceJobSGTEnabled()) singaporeZoneId else systemZoneId

    /**
     * Returns the minutes needed to reach the next multiple of five. Minute 7 gives 7 / 5.0 = 1.4,
     * ceil 2, so 10 - 7 = 3. Minute 10 gives 0.
     */
    private fun getRoundUpRequireMinute(requireMinute: Int): Int =
        (5 * ceil(abs(requireMinute / 5.0)).toInt()) - requireMinute

    private fun getTimeMillis(
        resetSecondsToZero: Boolean = false,
        hoursToAdd: Long = 0L,
        minutesToAdd: Long = 0L,
        roundUpTimeInMinutes: Boolean = false,
        timeZone: ZoneId
    ): Long {
        // The order is fixed: zone first, then optional truncation, then hours, then minutes.
        var date = Instant.now()
            .atZone(timeZone)
            .let { if (resetSecondsToZero) it.withNano(0).withSecond(0) else it }
            .plusHours(hoursToAdd)
            .plusMinutes(minutesToAdd)

        if (roundUpTimeInMinutes) {
            // Adding one minute first moves an exact multiple forward too. 12:10:30 becomes
            // 12:11:00 and is rounded by 4 minutes to 12:15. 12:09:00 becomes 12:10:00 and gets 0.
            // 12:58 becomes 12:59 and gets 1, giving 13:00.
            date = date.plusMinutes(1).withNano(0).withSecond(0)
            date = date.plusMinutes(getRoundUpRequireMinute(date.minute).toLong())
        }

        // The zone only decides which hour and minute fields get truncated and rounded. The
        // returned milliseconds are an absolute instant.
        return date.toInstant().toEpochMilli()
    }
}

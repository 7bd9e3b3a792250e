/*
 * Formats epoch milliseconds with a caller's pattern, in the system default time zone and US
 * locale; any exception, such as a bad pattern, is logged and yields an empty string.
 */
package com.ralrivio.zigkit.iam.core_implementation.util

import com.ralrivio.zigkit.iam.core_interface.util.DateFormatter
import timber.log.Timber
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class IAMDateFormatter : DateFormatter {
    override fun format(timestamp: Long, toPattern: String): String = try {
        val ldt = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        ldt.format(DateTimeFormatter.ofPattern(toPattern).withLocale(Locale.US))
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }

    /**
     * Treats the token as 10,000 units per millisecond, so 17,000,000,000,000,000 becomes
     * 1,700,000,000,000 ms.
     */
    override fun formatTimeToken(timeToken: Long, toPattern: String): String =
        format(timestamp = timeToken / 10_000, toPattern = toPattern)
}

/*
 * Formats a nullable Date with SimpleDateFormat in a given zone and locale, and builds UTC
 * ISO-style helpers on top of formatTo; a null date or any exception while formatting yields null.
 */
package com.ralrivio.core.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date?.formatTo(
    pattern: String = "dd MMM yyyy, HH:mm",
    timeZone: TimeZone = TimeZone.getDefault(),
    locale: Locale = Locale.getDefault()
): String? {
    try {
        this?.let { curDate ->
            synchronized(curDate) {
                // A new formatter is built on each call, so no formatter instance is shared
                // between callers.
                val sdf = SimpleDateFormat(pattern, locale)
                sdf.timeZone = timeZone
                return sdf.format(curDate)
            }
        }
    } catch (e: Exception) {
    }
    return null
}

fun Date?.formatToUTC(): String? {
    return this.formatTo("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"))
}

fun getCurrentTimeUTC(): String {
    // orEmpty turns a null result into an empty string.
    return Date().formatTo("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC")).orEmpty()
}

/*
 * Formats a date as its short day-of-week name (pattern EEE) in the default locale.
 */
package com.ralrivio.marketplace.ui.util

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class TimeUtils {

    fun dateString(localDate: LocalDate): String {
        val formatter = DateTimeFormatter.ofPattern("EEE")
        return formatter.format(localDate)
    }
}

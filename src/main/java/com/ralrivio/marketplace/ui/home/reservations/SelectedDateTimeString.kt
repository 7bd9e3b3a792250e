/*
 * Builds the display text for a chosen date, or for a chosen timeslot when one is set.
 */
package com.ralrivio.marketplace.ui.home.reservations

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class SelectedDateTimeString constructor() {
    suspend operator fun invoke(
        timezone: Int,
        cutoffHour: Int,
        selectedDate: LocalDate,
        selectedTimeslot: LocalDateTime?,
    ): String {
        // Without a timeslot, the text is the abbreviated weekday, the two-digit day and the
        // abbreviated month.
        return if (selectedTimeslot == null) {
            selectedDate.format(
                DateTimeFormatter.ofPattern(
                    "EEE dd MMM",
                ),
            )
        } else {
            // With a timeslot, the same text is followed by a 12-hour clock time and an AM/PM
            // marker. The text follows the default locale, because ofPattern is called without
            // one.
            selectedTimeslot.format(
                DateTimeFormatter.ofPattern(
                    "EEE dd MMM hh:mma",
                ),
            )
        }
    }
}

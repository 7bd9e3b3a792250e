/*
 * Holds the picker's shared text constants and turns a 24-hour hour and minute into a 12-hour
 * AM/PM string.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker

import java.util.Locale

object DatePickerConstants {
    const val AM = "AM"
    const val PM = "PM"
    const val CURRENT_DAY_DISPLAY = "Today"
    const val TIME_12H_FORMAT = "%d:%02d %s"
    const val CLOCK_DIAL_ALPHA = 0.1f

    fun formatTo12h(hour: Int, minute: Int): String {
        val amPm = if (hour < 12) AM else PM
        var hour12 = hour % 12
        // Hours 0 and 12 both become 0 after the modulo, so both show as 12; for example, 13:05
        // becomes "1:05 PM".
        if (hour12 == 0) hour12 = 12
        return String.format(Locale.ENGLISH, TIME_12H_FORMAT, hour12, minute, amPm)
    }
}

/*
 * Shows any Hours as 12-hour hour, minute and AM/PM wheels. The value is first converted by
 * toAMPMHours, and each wheel reports a copy of that converted time with only its own part
 * changed. So onValueChange always gets an AMPMHours, even when the value passed in was FullHours.
 * toPickedTime is separate: it rounds minutes down to a step, so with a step of 15, 10:44 becomes
 * 10:30.
 */
package com.ralrivio.cdg_comfortconnect.ui.common.number_picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The time as the 12-hour picker shows it. */
fun Hours.toAMPMHours(): AMPMHours = this as? AMPMHours ?: when {
    // Hour 0, and also 24, is midnight, shown as 12 AM; FullHours(0, 30) becomes 12:30 AM.
    hours % 24 == 0 -> AMPMHours(12, minutes, AMPMHours.DayTime.AM)
    hours % 24 < 12 -> AMPMHours(hours % 24, minutes, AMPMHours.DayTime.AM)
    // Noon keeps 12 but moves to PM. Later hours drop 12, so 15:45 becomes 3:45 PM.
    hours % 24 == 12 -> AMPMHours(12, minutes, AMPMHours.DayTime.PM)
    else -> AMPMHours(hours % 24 - 12, minutes, AMPMHours.DayTime.PM)
}

/** The time on the picker's minute steps: minutes rounded down to a multiple of [minuteInterval]. */
fun AMPMHours.toPickedTime(minuteInterval: Int): Hours = copy(minutes = minutes / minuteInterval * minuteInterval)

/** Hour (1-12), minute (of [allowedValues]) and half-day pickers side by side, between two labels. */
@Composable
fun HoursPicker(
    modifier: Modifier = Modifier,
    value: Hours,
    mainIndicatorColor: Color,
    startIndicatorColor: Color,
    leftSection: @Composable () -> Unit = {},
    rightSection: @Composable () -> Unit = {},
    onValueChange: (Hours) -> Unit,
    allowedValues: List<Int> = (0..59).toList(),
) {
    // An AMPMHours value is used as given; any other Hours is converted again on each
    // recomposition.
    val time = value.toAMPMHours()
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
        leftSection()
        NumberPicker(value = time.hours, onValueChange = { onValueChange(time.copy(hours = it)) },
            color = mainIndicatorColor, range = 1..12, backgroundColor = Color.Transparent)
        // Minutes are shown zero-padded, so 5 reads 05, and the choices come from allowedValues.
        NumberPicker(format = { "%02d".format(it) }, value = time.minutes, onValueChange = { onValueChange(time.copy(minutes = it)) },
            color = mainIndicatorColor, range = allowedValues, backgroundColor = Color.Transparent)
        // The entries AM and PM are passed, so the current half of the day sits between its
        // neighbours.
        ListItemPicker(value = time.dayTime, onValueChange = { onValueChange(time.copy(dayTime = it)) },
            style = ListItemPickerStyle(startIndicatorColor, Color.Transparent, LocalTextStyle.current), list = AMPMHours.DayTime.entries)
        rightSection()
    }
}

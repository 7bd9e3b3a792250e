/*
 * Shows a Compose dialog for picking an hour and minute on a date that is already chosen, and
 * checks the pick against a minimum and maximum date-time. The time picker state feeds a derived
 * validity flag. That flag sets the error text below the dial and enables or disables the OK
 * button. Confirming clamps the time to the allowed range, reports it through onTimeSelected and
 * then calls onDismiss. A preview shows the dialog with times relative to the current moment.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.DatePickerConstants
import org.threeten.bp.LocalDateTime

/**
 * The minDateTime and maxDateTime bounds apply only on their own calendar days, so on any day
 * strictly between them every time passes. onTimeSelected receives a 24-hour hour (0 to 23) and a
 * minute, and onDismiss is always called after it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdvanceBookingTimePickerDialog(
    minDateTime: LocalDateTime,
    maxDateTime: LocalDateTime,
    currentDateTime: LocalDateTime,
    onTimeSelected: (hour: Int, minute: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Only the date part of currentDateTime decides which bounds apply; its time part just sets
    // the dial's starting position.
    val selectedDate = currentDateTime.toLocalDate()
    // Both flags can be true when min and max fall on the same date, and then a time must satisfy
    // both bounds.
    val isMinDay = selectedDate == minDateTime.toLocalDate()
    val isMaxDay = selectedDate == maxDateTime.toLocalDate()

    // With is24Hour false the dial shows a 12-hour face with an AM/PM selector, but the state's
    // hour still runs from 0 to 23, which the minute arithmetic below relies on.
    val timePickerState = rememberTimePickerState(
        initialHour = currentDateTime.hour,
        initialMinute = currentDateTime.minute,
        is24Hour = false
    )

    // derivedStateOf recomputes when the picker's hour or minute changes, so the button and error
    // text follow the dial as it moves.
    val isTimeValid by remember {
        derivedStateOf {
            // Times are compared as minutes since midnight; for example, 14:05 becomes 845 and
            // 09:30 becomes 570.
            val selectedMinutes = timePickerState.hour * 60 + timePickerState.minute
            val minMinutes = minDateTime.hour * 60 + minDateTime.minute
            val maxMinutes = maxDateTime.hour * 60 + maxDateTime.minute

            // Bounds are inclusive: on the min day, a pick equal to the minimum time is valid.
            val isAfterMin = if (isMinDay) selectedMinutes >= minMinutes else true
            val isBeforeMax = if (isMaxDay) selectedMinutes <= maxMinutes else true

            isAfterMin && isBeforeMax
        }
    }

    val errorMessage = when {
        isTimeValid -> null
        // On the min day, a pick before the minimum gets the minimum-time message, for example
        // 09:15 (555) against 09:30 (570). Any other invalid pick must be after the maximum on the
        // max day, so the else branch shows the maximum-time message.
        isMinDay && timePickerState.hour * 60 + timePickerState.minute <
            minDateTime.hour * 60 + minDateTime.minute -> stringResource(
            R.string.advance_booking_time_picker_error_min,
            DatePickerConstants.formatTo12h(minDateTime.hour, minDateTime.minute)
        )
        else -> stringResource(
            R.string.advance_booking_time_picker_error_max,
            DatePickerConstants.formatTo12h(maxDateTime.hour, maxDateTime.minute)
        )
    }

    // Both buttons share these colours. The disabled colours matter only for OK, since it is the
    // only button that can be disabled.
    val textButtonColors = ButtonDefaults.textButtonColors(
        containerColor = Color.Transparent,
        contentColor = CdgZigColor.color02,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = CdgZigColor.color14
    )

    // Tapping outside the dialog or pressing back calls onDismiss without reporting any time.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(MaterialTheme.spacing.medium),
        ) {
            Column(
                modifier = Modifier.padding(MaterialTheme.spacing.large),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Positional order: clock dial, dial selected/unselected content, selector, container,
                // period selector border/containers/contents, time selector containers/contents
                TimePicker(
                    state = timePickerState,
                    colors = TimePickerDefaults.colors(
                        CdgZigColor.color02.copy(alpha = 0.1f),
                        Color.White,
                        CdgZigColor.color10,
                        CdgZigColor.color02,
                        Color.White,
                        CdgZigColor.color02,
                        CdgZigColor.color02,
                        Color.Transparent,
                        Color.White,
                        CdgZigColor.color02,
                        CdgZigColor.color02.copy(alpha = 0.1f),
                        CdgZigColor.color12,
                        CdgZigColor.color02,
                        CdgZigColor.color10
                    ),
                    layoutType = TimePickerLayoutType.Vertical
                )

                Spacer(modifier = Modifier.size(MaterialTheme.spacing.small))
                // Without an error, a medium spacer takes the message's place, keeping a gap
                // between the dial and the buttons.
                if (errorMessage != null) {

                    Text(
                        text = errorMessage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = MaterialTheme.spacing.small),
                        color = CdgZigColor.color20,
                        style = CdgZigTextStyle.labelSmall
                    )
                }else {
                    Spacer(modifier = Modifier.size(MaterialTheme.spacing.medium))
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel only dismisses the dialog; no time is reported.
                    filledButtonSimple(
                        onClick = onDismiss,
                        colors = textButtonColors,
                        text = {
                            Text(
                                text = stringResource(R.string.common_button_cancel),
                            )
                        }
                    )

                    // OK is enabled only while isTimeValid holds. Its label colour is also set
                    // here, matching the enabled and disabled button colours.
                    filledButtonSimple(
                        onClick = {
                            // Clamp the selection to the allowed range before confirming
                            var hour = timePickerState.hour
                            var minute = timePickerState.minute

                            if (isMinDay &&
                                (hour < minDateTime.hour || (hour == minDateTime.hour && minute < minDateTime.minute))
                            ) {
                                // For example, on the min day with a minimum of 09:30, a pick of
                                // 09:15 is raised to 09:30 before it is reported.
                                hour = minDateTime.hour
                                minute = minDateTime.minute
                            } else if (isMaxDay &&
                                (hour > maxDateTime.hour || (hour == maxDateTime.hour && minute > maxDateTime.minute))
                            ) {
                                // On the max day, a pick past the maximum is lowered to it. The
                                // min check runs first, so on a shared date a pick below the
                                // minimum is never tested against the maximum.
                                hour = maxDateTime.hour
                                minute = maxDateTime.minute
                            }

                            onTimeSelected(hour, minute)
                            onDismiss()
                        },
                        enabled = isTimeValid,
                        colors = textButtonColors,
                        text = {
                            Text(
                                text = stringResource(android.R.string.ok),
                                color = if (isTimeValid) CdgZigColor.color02 else CdgZigColor.color14,
                                style = CdgZigTextStyle.labelMedium
                            )

                        }
                    )
                }
            }
        }
    }
}

/**
 * The preview sets the range from now to eight hours later, with the dial starting two hours
 * ahead. Whether either bound applies depends on whether those times cross midnight.
 */
@Preview
@Composable
private fun AdvanceBookingTimePickerDialogPreview() {
    val now = LocalDateTime.now()
    AdvanceBookingTimePickerDialog(
        minDateTime = now,
        maxDateTime = now.plusHours(8),
        currentDateTime = now.plusHours(2),
        onTimeSelected = { _, _ -> },
        onDismiss = {}
    )
}

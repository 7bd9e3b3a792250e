/*
 * Shows a Material 3 date picker dialog that only lets the user pick days between the bounds of
 * the booking window. The picker state works in UTC-midnight millis, so the min, max and current
 * LocalDateTime values are each cut to their date and converted that way first. Those millis drive
 * both the selectable-day check and the year range. Apply passes the selected millis to
 * onDateSelected and then closes the dialog; Cancel and outside dismissal only close it. The rest
 * sets the colour scheme from the design-system palette.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdvanceBookingDatePickerDialog(
    minDateTime: LocalDateTime,
    maxDateTime: LocalDateTime,
    currentDateTime: LocalDateTime,
    onDateSelected: (dateMillis: Long) -> Unit,
    onDismiss: () -> Unit,
) {
    // Each bound drops its time of day. A max at 23:30 still becomes that day's midnight, so the
    // whole max day is selectable even though the view model's check rejects times at or after
    // max.
    val minMillis = minDateTime.toLocalDate().atStartOfDay(ZoneOffset.UTC)
        .toInstant().toEpochMilli()
    val maxMillis = maxDateTime.toLocalDate().atStartOfDay(ZoneOffset.UTC)
        .toInstant().toEpochMilli()

    // The initial selection uses the same UTC-midnight conversion, so it lines up with a day cell
    // the picker can highlight.
    val initialSelectedDateMillis = currentDateTime.toLocalDate().atStartOfDay(ZoneOffset.UTC)
        .toInstant().toEpochMilli()

    // Years are read back in UTC to match the conversion above; a window that crosses New Year
    // gives a two-year range.
    val minYear = Instant.ofEpochMilli(minMillis).atZone(ZoneOffset.UTC).year
    val maxYear = Instant.ofEpochMilli(maxMillis).atZone(ZoneOffset.UTC).year

    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        yearRange = minYear..maxYear,
        selectableDates = object : SelectableDates {
            // This check is inclusive at both ends because it compares whole-day millis, unlike
            // the view model's half-open check on full times.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                return utcTimeMillis in minMillis..maxMillis
            }

            // This repeats the yearRange limit, so years outside it are both hidden and
            // unselectable.
            override fun isSelectableYear(year: Int): Boolean {
                return year in minYear..maxYear
            }
        }
    )

    // A transparent container lets the filled buttons look like text buttons; the disabled colours
    // only change the text tint.
    val textButtonColors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = CdgZigColor.color02,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = CdgZigColor.color14,
    )

    // These colours only style the dialog container; the DatePicker inside gets its own white
    // colour set below.
    val datePickerColors = DatePickerDefaults.colors(
        containerColor = CdgZigColor.color17,
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            filledButtonSimple(
                onClick = {
                    datePickerState.selectedDateMillis?.let { dateMillis ->
                        onDateSelected(dateMillis)
                    }
                    onDismiss()
                },
                text = { Text("Apply") },
                colors = textButtonColors
            )
        },
        dismissButton = {
            filledButtonSimple(onClick = onDismiss, text = { Text("Cancel") }, colors = textButtonColors)
        },
        colors = datePickerColors
    ) {
        DatePicker(
            state = datePickerState,
            colors = DatePickerDefaults.colors(
                containerColor = Color.White,
                titleContentColor = CdgZigColor.color02,
                headlineContentColor = CdgZigColor.color02,
                currentYearContentColor = CdgZigColor.color02,
                selectedYearContentColor = Color.White,
                selectedYearContainerColor = CdgZigColor.color02,
                selectedDayContentColor = Color.White,
                selectedDayContainerColor = CdgZigColor.color02,
                todayContentColor = CdgZigColor.color16,
                todayDateBorderColor = CdgZigColor.color16,
                dateTextFieldColors = DatePickerDefaults.colors().dateTextFieldColors.copy(
                    cursorColor = CdgZigColor.color02,
                    focusedIndicatorColor = CdgZigColor.color02,
                    focusedLabelColor = CdgZigColor.color02,
                )
            )
        )
    }
}

/**
 * Renders the dialog with a window from now to seven days ahead and the next day preselected; both
 * callbacks do nothing.
 */
@Composable
private fun AdvanceBookingDatePickerDialogPreview() {
    val currentTime = LocalDateTime.now()
    val minDateTime = currentTime
    val maxDateTime = currentTime.plusDays(7)
    val advancePickupTimeSelected = currentTime.plusDays(1)
    AdvanceBookingDatePickerDialog(
        minDateTime = minDateTime,
        maxDateTime = maxDateTime,
        onDateSelected = {},
        onDismiss = {},
        currentDateTime = advancePickupTimeSelected,
    )
}

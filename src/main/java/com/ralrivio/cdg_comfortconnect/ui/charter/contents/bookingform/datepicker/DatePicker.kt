/*
 * Shows a bottom-anchored dialog that wraps a MaterialCalendarView so the user can choose a date,
 * with the earliest month derived from an hour offset converted to whole days. The calendar is
 * created through AndroidView, and its update block sets the minimum date, Monday week start,
 * labels, arrows, range decorator and selection color. The update block also stores that view in
 * calendarView, so the Confirm button reads the selection from the calendar on screen. Confirm
 * passes the chosen date to onDatePicked and then calls onDismiss and onClearFocus. Close calls
 * only those last two.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.datepicker

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.ui.charter.components.customDialogModifier
import com.ralrivio.cdg_comfortconnect.ui.charter.components.textHeader
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.dialog.CustomDialogPosition
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Border as borderColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Disabled as disabledColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Primary as primaryColor

/**
 * minHours and maxHours are both passed unchanged to DateRangeDecorator, but only minHours also
 * sets the calendar's minimum date, after hoursToDays turns it into whole days.
 */
@SuppressLint("DesignSystem")
@Composable
fun ShowDatePicker(
    onDismiss: () -> Unit,
    onDatePicked: (LocalDate) -> Unit,
    onClearFocus: () -> Unit,
    minHours: Int,
    maxHours: Int,
) {
    // Turning off the platform default width lets the Surface's own side padding set the dialog
    // width instead of the system dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 34.dp)
                .customDialogModifier(CustomDialogPosition.BOTTOM),
            shape = RoundedCornerShape(12.dp),
        ) {
            // calendarView starts as a separate instance that is never displayed. The AndroidView
            // update block replaces it with the real view, so Confirm reads the selection the user
            // actually made.
            val context = LocalContext.current
            var calendarView = MaterialCalendarView(context)
            var selectedDateChange: Boolean by remember { mutableStateOf(false) }

            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                textHeader("Select Date", "lblSelectDate")

                Row(
                    modifier = Modifier.padding(6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // factory builds the view once, and update applies the configuration to it.
                    // For the minimum date, suppose minHours is 50. That gives 2 days, and if
                    // today is the 30th of a 30-day month the result lands on the 2nd of the next
                    // month. withDayOfMonth(1) then moves it back to the 1st of that month, so
                    // earlier months cannot be browsed.
                    AndroidView(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 32.dp, end = 32.dp)
                            .testIdTag("comCalendarPicker"),
                        factory = { context ->
                            MaterialCalendarView(context)
                        },
                        update = { view ->
                            calendarView = view
                            view.state().edit()
                                .setMinimumDate(LocalDate.now().plusDays(minHours.hoursToDays()).withDayOfMonth(1).toCalendarDay())
                                .setFirstDayOfWeek(DayOfWeek.MONDAY)
                                .commit()
                            view.setWeekDayLabels(R.array.custom_week_days)
                            view.setLeftArrow(R.drawable.ic_left_arrow)
                            view.setRightArrow(R.drawable.ic_right_arrow)
                            view.addDecorator(DateRangeDecorator(minHours, maxHours))
                            view.setSelectionColor(primaryColor.toArgb())
                            view.setOnDateChangedListener { _, _, _ ->
                                selectedDateChange = true
                            }
                        },
                    )
                }

                // The year is checked only to test that selectedDate exists, since a present date
                // always has a year. Until a date is picked, tapping Confirm does nothing and the
                // dialog stays open.
                Button(
                    onClick = {
                        // Only confirm once a date has been selected
                        if (calendarView.selectedDate?.date?.year != null) {
                            // The date goes to onDatePicked before the dismissal callbacks, so the
                            // caller has the value before the dialog is closed.
                            calendarView.selectedDate?.let {
                                onDatePicked(it.toLocalDate())
                            }
                            // Confirm and Close both call onDismiss followed by onClearFocus. A
                            // dismissal made through the Dialog's own onDismissRequest calls only
                            // onDismiss.
                            onDismiss()
                            onClearFocus()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = primaryColor,
                        disabledBackgroundColor = disabledColor,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp)
                        .height(56.dp)
                        .testIdTag("btnConfirm"),
                    shape = RoundedCornerShape(MaterialTheme.cdgZigCorners.small),
                ) {
                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = "Confirm",
                        maxLines = 1,
                    )
                }

                // Close ends the dialog without delivering any date, even when one is selected on
                // the calendar.
                OutlinedButton(
                    onClick = {
                        onDismiss()
                        onClearFocus()
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                    border = BorderStroke(1.dp, borderColor),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp)
                        .height(56.dp)
                        .testIdTag("btnClose"),
                    shape = RoundedCornerShape(MaterialTheme.cdgZigCorners.small),
                ) {
                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = "Close",
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Integer division truncates toward zero, so 47 hours gives 1 day, 23 hours gives 0 and -25 gives
 * -1. The result is a Long to match LocalDate.plusDays.
 */
fun Int.hoursToDays(): Long {
    return (this / 24).toLong()
}

/*
 * Renders the advance-booking time picker alone in a bare activity under the app theme and checks
 * the error text it shows when the current time is past the allowed window. The activity is built
 * by Robolectric, and the compose rule is used only to find nodes in the content that setContent
 * supplies.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.DatePickerConstants
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3.AdvanceBookingTimePickerDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime

/** Job 47's time picker: a time outside the booking window names the bound it passed. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTimePickerTest {
    /**
     * createEmptyComposeRule hosts no activity of its own, so the test builds one and the rule
     * only searches its content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTimeAfterTheWindowOnItsOnlyDayNamesTheLatestTime() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CdgZigTheme {
                // The window runs from 10:00 to 12:00 on one day, and the current time of 14:30 on
                // that same day is past the upper bound, so the max-bound error is expected, not
                // the min-bound one.
                AdvanceBookingTimePickerDialog(
                    minDateTime = LocalDateTime.of(2026, 12, 21, 10, 0),
                    maxDateTime = LocalDateTime.of(2026, 12, 21, 12, 0),
                    currentDateTime = LocalDateTime.of(2026, 12, 21, 14, 30),
                    onTimeSelected = { _, _ -> },
                    onDismiss = {},
                )
            }
        }
        // The expected text is the max-error string filled with 12:00 as formatted by formatTo12h,
        // so the check follows that helper's format; assertExists fails unless some node has
        // exactly this text.
        compose.onNodeWithText(activity.getString(R.string.advance_booking_time_picker_error_max,
            DatePickerConstants.formatTo12h(12, 0))).assertExists()
    }
}

/*
 * Renders the advance booking sheet from the dialog's UI state and sends every interaction back
 * through the dialog. The two picker fields set a local openPicker value, and the trailing when
 * turns it into a date or time picker dialog bounded by the state's min and max selectable times.
 * A picked value goes to the dialog's view model. The fields and the schedule button all read
 * advancePickupTimeSelected from the current state value, so they reflect it on each
 * recomposition. Schedule and cancel both notify the dialog's listener first and then dismiss the
 * dialog.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3.AdvanceBookingDatePickerDialog
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3.AdvanceBookingIntroduce
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3.AdvanceBookingTimePickerDialog
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3.AdvanceBookingUiState
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3.PickerInput
import org.threeten.bp.ZoneOffset

/**
 * The advance booking sheet's content: the time-zone note, the pick-up date and time fields that open the pickers,
 * and the schedule button, enabled while the chosen time lies in the booking window. The chosen time goes to the
 * dialog's listener in UTC, the form the booking screens read (`yyyy-MM-dd'T'HH:mm:ss.SSS'Z'`).
 */
@Composable
internal fun AdvanceBookingContent(
    view: View,
    dialog: AdvanceBookingBottomDialogFragment,
    viewState: State<AdvanceBookingUiState>,
) {
    val state = viewState.value
    // Holds which picker is open, with null meaning none; one nullable value means at most one
    // picker shows at a time. remember keeps it across recompositions but not when the composition
    // is recreated, so it then starts again as null.
    var openPicker by remember { mutableStateOf<Picker?>(null) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
    ) {
        Text(
            text = stringResource(R.string.booking_schedule_a_ride_text),
            style = CdgZigTextStyle.titleLarge,
            color = CdgZigColor.color10,
        )
        AdvanceBookingIntroduce()
        PickerInput(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.label_date),
            value = dialog.timeUtils.format(state.advancePickupTimeSelected, "EEE, dd MMM yyyy"),
            onClick = { openPicker = Picker.DATE },
        )
        // With the standard meaning of this 12-hour pattern the hour has no leading zero, so 14:05
        // reads 2:05 PM.
        PickerInput(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.label_time),
            iconResId = R.drawable.ic_clock,
            value = dialog.timeUtils.format(state.advancePickupTimeSelected, "h:mm a"),
            onClick = { openPicker = Picker.TIME },
        )
        // state is the value read in this composition, so a click sends the time shown on screen
        // at that moment. The 'Z' in the pattern is a literal, which is why the time is converted
        // to UTC before formatting. With no listener set, the time is dropped but the dialog still
        // dismisses.
        CdgZigButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isScheduleEnabled,
            type = ButtonTypes.HEAVY_BLUE,
            text = stringResource(R.string.btn_schedule_a_ride_text),
            onClick = {
                val utc = dialog.timeUtils.format(
                    state.advancePickupTimeSelected, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", toTimeZone = ZoneOffset.UTC,
                )
                dialog.listener?.onTimeSet(utc)
                dialog.dismiss()
            },
        )
        // Cancel reports onCancel to the listener, if any, before dismissing, so a listener can
        // tell a cancel apart from a chosen time.
        CdgZigButton(
            modifier = Modifier.fillMaxWidth(),
            type = ButtonTypes.SECONDARY_BLUE,
            text = stringResource(R.string.common_button_cancel),
            onClick = {
                dialog.listener?.onCancel()
                dialog.dismiss()
            },
        )
    }
    // Each picker closes by setting openPicker back to null through onDismiss. Both pickers get
    // the same min and max from state, so date and time choices share one set of bounds.
    when (openPicker) {
        Picker.DATE -> AdvanceBookingDatePickerDialog(
            minDateTime = state.minSelectableDateTime,
            maxDateTime = state.maxSelectableDateTime,
            currentDateTime = state.advancePickupTimeSelected,
            onDateSelected = dialog.viewModel::updateSelectedDate,
            onDismiss = { openPicker = null },
        )
        Picker.TIME -> AdvanceBookingTimePickerDialog(
            minDateTime = state.minSelectableDateTime,
            maxDateTime = state.maxSelectableDateTime,
            currentDateTime = state.advancePickupTimeSelected,
            onTimeSelected = dialog.viewModel::updateSelectedTime,
            onDismiss = { openPicker = null },
        )
        null -> Unit
    }
}

/**
 * Private to this file and used only as the openPicker value.
 */
private enum class Picker { DATE, TIME }

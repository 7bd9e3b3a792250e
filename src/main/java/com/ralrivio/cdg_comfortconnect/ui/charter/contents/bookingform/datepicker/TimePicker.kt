/*
 * Shows a bottom-anchored dialog where the user picks a time on an AM/PM hours wheel and either
 * confirms or cancels it. The wheel starts at the current clock time, or at initialTime when
 * useInitialTime is set, and keeps the choice in timeState. Each wheel change runs through
 * onValueChange, which can reject times on one particular date. Confirm passes timeState to
 * onTimePicked and Cancel does not; both call onDismiss and onClearFocus.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.datepicker

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.ui.charter.components.customDialogModifier
import com.ralrivio.cdg_comfortconnect.ui.charter.components.textHeader
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.dialog.CustomDialogPosition
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.AMPMHours
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.HoursPicker
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.toAMPMHours
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.toPickedTime
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import timber.log.Timber
import androidx.compose.ui.graphics.Color.Companion.Black
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Disabled as ButtonDisabledBackground
import androidx.compose.ui.graphics.Color.Companion.Gray
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.Hours as PickedTime
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.toLocalTime
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 *
 * Function to show time picker dialog in booking form
 *
 */
@SuppressLint("DesignSystem")
@Composable
fun ShowTimePicker(
    onDismiss: () -> Unit,
    title: String,
    onTimePicked: (PickedTime) -> Unit,
    onClearFocus: () -> Unit,
    useInitialTime: Boolean = false,
    initialTime: PickedTime? = null,
    selectedDate: LocalDate? = null,
    hours: Int = 0,
    minuteInterval: Int = 5,
) {
    // Read again on every recomposition, but it feeds only the remembered starting value, so only
    // the first composition's reading takes effect.
    val currentTime = LocalTime.now()
    // Hours before noon count as the morning half of the day.
    val currentAmPm = if (currentTime.hour < 12) AMPMHours.DayTime.AM else AMPMHours.DayTime.PM
    // Converts the 24-hour clock to the 12-hour wheel value only for hours above 12. For example,
    // 13 becomes 1, while 12 stays 12 (PM) and 0 stays 0 (AM).
    val currentHour = if (currentAmPm == AMPMHours.DayTime.PM && currentTime.hour > 12) currentTime.hour - 12 else currentTime.hour
    // Minutes offered by the wheel. With the default interval 5 this gives 0, 5, …, 55, which is
    // 12 values. minuteInterval must be non-zero, because the modulo by zero throws
    // ArithmeticException.
    val allowedMinutes = (0..59).filter { it % minuteInterval == 0 }

    // remember keeps this starting value across recompositions, so later wheel changes are not
    // overwritten by a fresh clock reading.
    var timeState by remember { mutableStateOf(AMPMHours(currentHour, currentTime.minute, currentAmPm).toPickedTime(minuteInterval)) }
    // This check sits outside remember, so it runs again on every recomposition while
    // useInitialTime is true and initialTime is non-null. Each time, it sets timeState back to
    // initialTime, converted with the same minuteInterval.
    if (useInitialTime && initialTime != null) {
        timeState = (initialTime as AMPMHours).toAMPMHours().toPickedTime(minuteInterval)
    }

    // usePlatformDefaultWidth = false lets the Surface's own padding (20dp on each side, 34dp at
    // the bottom) and customDialogModifier decide the dialog's size. Otherwise the platform's
    // default dialog width would apply.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            Surface(
                modifier =
                    Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 34.dp)
                        .customDialogModifier(CustomDialogPosition.BOTTOM),
                shape = RoundedCornerShape(12.dp),
            ) {
                var showDialog by remember { mutableStateOf(true) }
                // Stacks the header, the wheel, Confirm and Cancel from top to bottom.
                Column {
                    textHeader(title = title, tag = "lblSelectTime")
                    HoursPicker(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp),
                        value = timeState,
                        mainIndicatorColor = Black,
                        startIndicatorColor = Gray,
                        leftSection = {
                            Text(
                                text = stringResource(R.string.time_picker_ampm),
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                            )
                        },
                        rightSection = {
                            Text(
                                text = stringResource(R.string.time_picker_49),
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                            )
                        },
                        onValueChange = {
                            Timber.tag("HoursPicker").d("onValueChange : $it")
                            // on the earliest bookable day only times after now are accepted
                            if (selectedDate == LocalDate.now().plusDays(hours.hoursToDays())) {
                                // This branch is used only when selectedDate equals today plus
                                // hours.hoursToDays(). In that case a candidate is accepted only
                                // if it is strictly later than the moment of the change, so a time
                                // equal to now is refused. A refused change leaves timeState as it
                                // was. With no else branch, the wheel's value simply stays at the
                                // last accepted time.
                                if (it.toLocalTime().isAfter(LocalTime.now())) {
                                    timeState = it
                                }
                            } else {
                                // Any other date accepts every time. A null selectedDate never
                                // equals a LocalDate, so it also lands here.
                                timeState = it
                            }
                        },
                        allowedValues = allowedMinutes,
                    )

                    // Confirm calls onDismiss, then onTimePicked with the current timeState, then
                    // onClearFocus. Because enabled is fixed to true, the disabled background
                    // colour is never used here.
                    Button(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                                .size(56.dp)
                                .testIdTag("btnConfirm"),
                        enabled = true,
                        colors = ButtonDefaults.buttonColors(AppColors.Primary, disabledBackgroundColor = ButtonDisabledBackground),
                        onClick = {
                            onDismiss()
                            onTimePicked(timeState)
                            onClearFocus()
                        },
                        content = {
                            Text(text = stringResource(R.string.time_picker_confirm))
                        },
                    )

                    // Cancel calls the same onDismiss and onClearFocus as Confirm but skips
                    // onTimePicked, so the caller never receives the time shown on the wheel.
                    OutlinedButton(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp)
                                .size(56.dp)
                                .testIdTag("btnCancel"),
                        colors = ButtonDefaults.buttonColors(AppColors.White),
                        border = BorderStroke(1.dp, AppColors.Primary),
                        onClick = {
                            onDismiss()
                            onClearFocus()
                        },
                        content = {
                            Text(text = stringResource(R.string.time_picker_cancel))
                        },
                    )
                }
            }
        },
    )
}

/*
 * Compose inputs for a charter booking form: three tap-to-pick fields (date, time, return time)
 * and three numeric text inputs (hours, bicycle luggage, passengers). None of them keeps state of
 * its own. The caller passes the current value, gets changes back through a callback, and
 * recomposes with the new value. The three picker fields share the private ChooseField layout,
 * which switches its border, icon and hint to an error style whenever a hint resource id is given.
 * Every numeric field shows 0 as an empty box, and clearing the text reports 0.
 */
@file:JvmName("FormFieldsKt")

package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.cdg_comfortconnect.R

/**
 * ChooseField emits the label, box and hint as siblings without a container of its own, so the
 * Column here stacks them vertically. A non-null hintResId puts the field into its error look and
 * shows that string under the box.
 */
@Composable
fun ChooseDateField(
    date: String,
    @StringRes hintResId: Int? = null,
    onTap: () -> Unit
) {
    Column {
        ChooseField(
            tags = BookingFormTags.dateField(),
            label = stringResource(id = R.string.label_date),
            painter = painterResource(id = R.drawable.ic_calendar),
            onTap = onTap,
            value = date,
            hintResId = hintResId
        )
    }
}

/**
 * Same as the date field, with the time label, clock icon and time test tags.
 */
@Composable
fun ChooseTimeField(
    time: String,
    @StringRes hintResId: Int? = null,
    onTap: () -> Unit
) {
    Column {
        ChooseField(
            tags = BookingFormTags.timeField(),
            label = stringResource(id = R.string.label_time),
            painter = painterResource(id = R.drawable.ic_clock),
            onTap = onTap,
            value = time,
            hintResId = hintResId
        )
    }
}

/**
 * Same layout as the time field, but with the return-time label and test tags.
 */
@Composable
fun ChooseReturnTimeField(
    returnTime: String,
    @StringRes hintResId: Int? = null,
    onTap: () -> Unit
) {
    Column {
        ChooseField(
            tags = BookingFormTags.returnTimeField(),
            label = stringResource(id = R.string.label_return_time),
            painter = painterResource(id = R.drawable.ic_clock),
            onTap = onTap,
            value = returnTime,
            hintResId = hintResId
        )
    }
}

/**
 * labelResId is a String used directly as the error message, not a resource id. When it is
 * non-null the field gets the error icon, the error border and a fading message below. maxHours
 * caps the values that are accepted.
 */
@Composable
fun NumberOfHoursField(
    value: Int,
    labelResId: String? = null,
    maxHours: Int = 99,
    onChanged: (Int) -> Unit
) {
    Column {
        FormLabel(
            modifier = Modifier.testIdTag("lblNumberOfHours"),
            text = stringResource(id = R.string.label_number_of_hours)
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Because 0 is rendered as "", typing "0" reports 0 and the box clears.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag("txtNumberOfHoursInput"),
            value = if (value == 0) "" else value.toString(),
            onValueChange = {
                // Digits only; values above the limit are ignored
                if (it.matches(Regex("^[0-9]*$"))) {
                    // toIntOrNull yields null for digit strings too large for Int, such as
                    // "99999999999". Those fall through both branches and are dropped instead of
                    // throwing.
                    val number = it.toIntOrNull()
                    when {
                        // With maxHours 99, typing "120" after "12" gives 120. No branch matches,
                        // so onChanged is not called. The caller's value stays 12 and the box
                        // keeps showing "12".
                        it.isNotEmpty() && number != null && number <= maxHours -> {
                            onChanged(number)
                        }
                        // Clearing the box reports 0, which the value mapping above shows as empty
                        // again.
                        it.isEmpty() -> onChanged(0)
                    }
                }
            },
            trailingIcon = if (labelResId != null) {
                {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_error),
                        contentDescription = null,
                        tint = ErrorColor
                    )
                }
            } else null,
            isError = labelResId != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = InputTextColor,
                backgroundColor = Color.White,
                cursorColor = Color.Black,
                errorCursorColor = Color.Black,
                focusedBorderColor = BorderColor,
                unfocusedBorderColor = BorderColor,
                errorBorderColor = ErrorColor,
                disabledLabelColor = Color.Gray
            )
        )


        // The message fades in from 0.4 alpha and fades out over 250 ms, keyed on whether an error
        // text is present.
        AnimatedVisibility(
            visible = labelResId != null,
            enter = fadeIn(initialAlpha = 0.4f),
            exit = fadeOut(
                animationSpec = tween(250)
            )
        ) {

            labelResId?.let {
                Text(
                    text = it,
                    style = AppTypography.hintText,
                    color = AppColors.errorText
                )
            }

        }
    }
}

/**
 * buttonLabel picks between two label strings. tags supplies the test ids. hasError shows a fixed
 * message in the trailing slot and colours both borders with ErrorColor, but it does not set
 * isError.
 */
@Composable
fun BicycleLuggageField(
    tags: FieldTags = FieldTags(),
    buttonLabel: Boolean,
    value: Int,
    hasError: Boolean,
    onChanged: (Int) -> Unit
) {
    Column {
        FormLabel(
            modifier = Modifier.testIdTag(tags.labelTag),
            text = if (buttonLabel) stringResource(id = R.string.label_bicycle_luggage_alt)
            else stringResource(id = R.string.label_bicycle_luggage)
        )

        Spacer(modifier = Modifier.height(4.dp))

        OutlinedTextField(
            modifier = Modifier
                .testIdTag(tags.valueTag),
            value = if (value == 0) "" else value.toString(),
            onValueChange = {
                // Digits only; values above 99 are ignored
                if (it.matches(Regex("^[0-9]*$"))) {
                    val number = it.toIntOrNull()
                    when {
                        // Same digit filter as the hours field, but the cap of 99 is fixed. Larger
                        // input is ignored, so the previous value stays.
                        it.isNotEmpty() && number != null && number <= 99 -> onChanged(number)
                        it.isEmpty() -> onChanged(0)
                    }
                }
            },
            enabled = true,
            trailingIcon = if (hasError) {
                {
                    // The trailing slot holds a literal text message rather than an icon.
                    Text(
                        text = "Cannot exceed available luggage capacity"
                    )
                }
            } else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = InputTextColor,
                backgroundColor = Color.White,
                cursorColor = Color.Black,
                focusedBorderColor = if (hasError) ErrorColor else BorderColor,
                unfocusedBorderColor = if (hasError) ErrorColor else BorderColor,
                disabledLabelColor = Color.Gray
            )
        )
    }
}

/**
 * Passenger count input. Unlike the other numeric fields, it replaces out-of-range input with the
 * cap instead of ignoring it.
 */
@Composable
fun PassengerField(
    value: Int,
    onChanged: (Int) -> Unit
) {
    Column {
        FormLabel(
            modifier = Modifier.testIdTag("lblPassenger"),
            text = stringResource(id = R.string.label_passenger)
        )

        Spacer(modifier = Modifier.height(4.dp))

        OutlinedTextField(
            modifier = Modifier
                .testIdTag("txtPassengerInput"),
            value = if (value == 0) "" else value.toString(),
            onValueChange = {
                if (it.matches(Regex("^[0-9]*$"))) {
                    when {
                        it.isEmpty() -> onChanged(0)
                        else -> {
                            // Values above the limit are clamped to it
                            val maxValue = 50
                            // A digit string too long for Int gives null here, so it also lands in
                            // the else branch and reports the cap of 50.
                            val currentValue = it.trim().toIntOrNull()
                            if (currentValue != null && currentValue <= maxValue) {
                                onChanged(currentValue)
                            } else {
                                onChanged(maxValue)
                            }
                        }
                    }
                }
            },
            enabled = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = InputTextColor,
                backgroundColor = Color.White,
                cursorColor = Color.Black,
                focusedBorderColor = BorderColor,
                unfocusedBorderColor = BorderColor,
                disabledLabelColor = Color.Gray
            )
        )
    }
}

/**
 * Shared picker layout: a label, a 56 dp tappable box showing the value with a trailing icon, and
 * an optional hint. Tapping the box and tapping the icon button both call onTap. It emits
 * siblings, so it relies on the caller's Column for vertical placement.
 */
@Composable
private fun ChooseField(
    tags: FieldTags = FieldTags(),
    label: String,
    painter: Painter,
    onTap: () -> Unit,
    value: String,
    @StringRes hintResId: Int? = null,
) {
    FormLabel(
        modifier = Modifier.testIdTag(tags.labelTag),
        text = label,
    )

    Spacer(modifier = Modifier.height(4.dp))

    // The background and border use the same 16-corner shape, so the fill and the outline line up.
    // A present hint turns the border to ErrorColor.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = AppColors.fieldBackground,
                shape = RoundedCornerShape(MaterialTheme.cdgZigCorners.corner_16)
            )
            .outlineBorder(
                shape = RoundedCornerShape(MaterialTheme.cdgZigCorners.corner_16),
                color = if (hintResId == null) AppColors.fieldBorder
                else ErrorColor
            )
            .clickableWithBlueRippleEffect(onClick = onTap),
        contentAlignment = Alignment.CenterStart
    ) {
        // The value is shown on one line, padded 16 from the start edge. Empty text leaves only
        // the icon visible.
        Text(
            modifier = Modifier
                .testIdTag(tags.valueTag)
                .align(alignment = Alignment.CenterStart)
                .padding(start = MaterialTheme.cdgZigSpacing.spacing_16),
            text = value,
            color = AppColors.textPrimary,
            maxLines = 1,
            style = AppTypography.fieldText
        )

        // While a hint is shown, the icon is replaced by the error drawable tinted with
        // ErrorColor. Otherwise the given painter is drawn with an unspecified tint, so the
        // drawable keeps its own colours.
        IconButton(
            modifier = Modifier
                .testIdTag(tags.iconTag)
                .align(alignment = Alignment.CenterEnd),
            onClick = onTap,
            content = {
                Icon(
                    painter = if (hintResId != null) painterResource(R.drawable.ic_error) else painter,
                    tint = if (hintResId != null) ErrorColor else Color.Unspecified,
                    contentDescription = null,
                )
            }
        )
    }

    // The hint id is resolved with stringResource and drawn 8 below the box in ErrorColor. Without
    // a hint, nothing is emitted here.
    hintResId?.let { resId ->
        Text(
            modifier = Modifier
                .testIdTag(tags.hintTag)
                .padding(top = MaterialTheme.cdgZigSpacing.spacing_8),
            text = stringResource(resId),
            style = AppTypography.hintText,
            color = ErrorColor
        )
    }
}

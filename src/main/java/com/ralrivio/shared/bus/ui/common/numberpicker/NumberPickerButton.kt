/*
 * Draws a labelled counter: NumberPickerButton emits a title and subtitle column, then the
 * minus/value/plus stepper row as a sibling, so the caller's layout places the two side by side.
 * The caller owns the count. Taps only call onDecrease or onIncrease, and the new value comes back
 * as a parameter on the next recomposition. Private helpers derive the subtitle text, its colour
 * and each button's enabled state from the same thresholds. This keeps the click guards,
 * backgrounds and enabled flags in agreement.
 */
package com.ralrivio.shared.bus.ui.common.numberpicker

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.shared.bus.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

/**
 * Stepper row of a minus button, the current value and a plus button. The buttons are limited by
 * lowerThreshold and upperThreshold, and both are greyed out when enabled is false.
 */
@SuppressLint("DesignSystem")
@Composable
fun IncreDecreButton(
    value: Int,
    enabled: Boolean = false,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    modifier: Modifier,
    lowerThreshold: Int,
    upperThreshold: Int,
    isDisableAtMaxValue: Boolean,
    testIdSet: IncreDecreTestIds


) {
    // Read here during composition, because the onClick lambdas run outside composition, where a
    // CompositionLocal cannot be read.
    val hapticFeedback = LocalHapticFeedback.current
    Row(
        modifier = modifier.width(80.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click guard repeats the lower bound of isDecreaseEnabled. With lowerThreshold 1 and
        // value 1, a tap fires neither onDecrease nor the haptic pulse.
        IconButton(
            onClick = {
                if (value > lowerThreshold) {
                    onDecrease()
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                }
            },
            modifier = Modifier
                .testIdTag(testIdSet.increaseTestId())
                .clip(CircleShape)
                .size(20.dp)
                .background(
                    color = when {
                        // Same condition as isDecreaseEnabled, so the circle is coloured exactly
                        // when the button accepts taps.
                        value > lowerThreshold && enabled -> ControlPalette.active()
                        else -> ControlPalette.inactive()
                    }
                ),
            enabled = isDecreaseEnabled(enabled, value, lowerThreshold),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.minus),
                    contentDescription = "Decrease"
                )
            }
        )
        // Text colour depends only on enabled, not on whether either threshold has been reached.
        Text(
            modifier = Modifier
                .padding(top = 11.dp, bottom = 5.dp)
                .testIdTag(testIdSet.valueTestId()),
            text = value.toString(),
            color = if (enabled) {
                AppColors.activeText()
            } else AppColors.neutralText(),
            style = AppTypography.valueText()
        )
        // Plus button; with upperThreshold 9 and value 9 the guard drops the tap, so onIncrease
        // and the haptic pulse never run.
        IconButton(
            onClick = {
                if (value < upperThreshold) {
                    onIncrease()
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                }
            },
            modifier = Modifier
                .testIdTag(testIdSet.decreaseTestId())
                .clip(CircleShape)
                .size(20.dp)
                .background(
                    color = when {
                        // Mirrors the enabled result of isIncreaseEnabled, so the active colour
                        // appears only while value is below upperThreshold.
                        enabled && value < upperThreshold -> ControlPalette.active()
                        else -> ControlPalette.inactive()
                    }
                ),

            enabled = isIncreaseEnabled(enabled, value, upperThreshold, isDisableAtMaxValue),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.plus),
                    contentDescription = "Increase"
                )
            }
        )
    }
}

/**
 * Title plus a status line, followed by the stepper. startWarningValue switches the status line
 * between showing subTitleValue and showing the upper threshold or the remaining amount.
 */
@Composable
fun NumberPickerButton(
    value: Int,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    modifier: Modifier,
    title: String,
    subTitle: String,
    enabled: Boolean,
    subTitleValue: Int,
    lowerThreshold: Int,
    upperThreshold: Int,
    isDisableAtMaxValue: Boolean,
    startWarningValue: Int? = null,
    testIdSet: NumberPickerTestIds,
    titleStyle: TextStyle = AppTypography.titleText(),
    subTitleStyle: TextStyle = AppTypography.subTitleText(),
    subTitleColor: Color = AppColors.neutralText(),
    showRemaining: Boolean = false
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .testIdTag(testIdSet.titleTestId()),
            color = AppColors.titleText(),
            style = titleStyle
        )

        // The warning colour is chosen only when the picker is enabled and a warning start is
        // given; otherwise the caller's subTitleColor is used.
        val color = when {
            enabled && startWarningValue != null -> {
                selectValueColor(subTitleValue, startWarningValue)
            }

            else -> {
                subTitleColor
            }
        }
        Text(
            text = formatValueLabel(
                startWarningValue,
                enabled,
                subTitle,
                subTitleValue,
                if (showRemaining) {
                    // Remaining count: with upperThreshold 10 and value 3, this passes 7. The
                    // number is shown only when startWarningValue is null.
                    upperThreshold - value
                } else {
                    upperThreshold
                }
            ),
            modifier = Modifier
                .testIdTag(testIdSet.subTitleTestId()),
            color = color,
            style = subTitleStyle
        )
    }

    // Emitted next to the column, not inside it.
    IncreDecreButton(
        value = value,
        enabled = enabled,
        onIncrease = onIncrease,
        onDecrease = onDecrease,
        modifier = modifier,
        lowerThreshold = lowerThreshold,
        upperThreshold = upperThreshold,
        isDisableAtMaxValue = isDisableAtMaxValue,
        testIdSet = testIdSet.increDecreTestIds()
    )
}

/**
 * Builds "subtitle: number". With a warning start, it shows subTitleValue when enabled. When
 * disabled it shows fixed text for a negative subTitleValue and a dash otherwise. Without a
 * warning start, it shows maximumValue when enabled and a dash when disabled.
 */
private fun formatValueLabel(
    startWarningValue: Int?,
    shouldEnable: Boolean,
    subTitle: String,
    subTitleValue: Int,
    maximumValue: Int,
) = if (startWarningValue != null) {
    if (shouldEnable) {
        "$subTitle: $subTitleValue"
    } else if (subTitleValue < 0) {
        "$subTitle: $0"
    } else {
        "$subTitle: -"
    }
} else {
    // With subTitle "Seats" and maximumValue 7, this yields "Seats: 7" when enabled and "Seats: -"
    // when disabled.
    if (shouldEnable) {
        "$subTitle: $maximumValue"
    } else {
        "$subTitle: -"
    }
}

/**
 * The boundary counts as a warning. With startWarningValue 3, a leftValue of 4 stays neutral,
 * while 3 or less turns to the warning colour.
 */
private fun selectValueColor(leftValue: Int, startWarningValue: Int) =
    if (leftValue > startWarningValue) {
        AppColors.neutralText()
    } else {
        AppColors.warningText()
    }

/**
 * Strictly greater than: a count equal to lowerThreshold disables the minus button.
 */
private fun isDecreaseEnabled(shouldEnable: Boolean, count: Int, lowerThreshold: Int) =
    shouldEnable && count > lowerThreshold

/**
 * Strictly less than: a count equal to max disables the plus button, just as the click guard
 * refuses it.
 */
private fun isIncreaseEnabled(
    shouldEnable: Boolean,
    count: Int,
    max: Int,
    isDisableAtMaxValue: Boolean
) = shouldEnable && count < max

/*
 * Draws a counter row of a minus button, the current count and a plus button, each tagged from
 * testTags. The count is owned by the caller: this composable only reports taps through onDecrease
 * and onIncrease and shows whatever count it is given next. Each click first fires a long-press
 * haptic. Decreasing stops at zero for every type. The increase limit depends on type, and the
 * enabled parameter affects only the plus button.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.components

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

@SuppressLint("DesignSystem")
@Composable
fun IncreDecreButton(
    count: Int,
    enabled: Boolean = true,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    modifier: Modifier,
    type: ButtonType,
    testTags: IncreDecreTestTags = IncreDecreTestTags()
) {
    // Read during composition because a composition local cannot be read inside the click lambdas,
    // which only use the captured instance.
    val hapticFeedback = LocalHapticFeedback.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Its enabled flag, its background and the guard in onClick all test count > 0, so at zero
        // the button is disabled, uses disabledButtonColor, and cannot call onDecrease.
        IconButton(
            onClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                if (count > 0) {
                    onDecrease()
                }
            },
            modifier = Modifier
                .withTestTag(testTags.decreaseTestTag)
                .clipToShape(BrushFactory.buttonShape)
                .size(28.dp)
                .background(if (count > 0) enabledButtonColor else disabledButtonColor),
            enabled = count > 0,
            content = {
                Icon(Icons.Filled.Remove, "Remove", tint = ColorFilterHolder.baseColor)
            },
        )
        // Shows the raw integer, and the uneven top and bottom padding shifts the number down
        // within the row.
        Text(
            text = count.toString(),
            modifier = Modifier.padding(
                start = 15.dp,
                end = 15.dp,
                top = 11.dp,
                bottom = 5.dp
            ).withTestTag(testTags.countTestTag),
            color = AppColors.textColor,
            style = AppTypography.counterStyle

        )
        val isBus = type == ButtonType.Bus
        // Bus counts are limited by `enabled`, other types stop at 10.
        IconButton(
            onClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                if (isBus) {
                    // For buses the count is never compared with any limit here, so a count of 25
                    // still calls onIncrease while enabled is true.
                    if (enabled) {
                        onIncrease()
                    }
                } else {
                    // For example, at 9 a tap calls onIncrease, and once the caller passes back
                    // 10, this guard, the colour and the enabled flag all stop further taps.
                    if (count < 10) onIncrease()
                }
            },
            modifier = Modifier
                .withTestTag(testTags.increaseTestTag)
                .padding(end = 8.dp)
                .clipToShape(BrushFactory.buttonShape)
                .size(28.dp)
                .background(
                    if (isBus) {
                        // The colour choice mirrors the enabled expression below, so the button
                        // looks disabled exactly when it cannot be tapped.
                        if (enabled) enabledButtonColor else disabledButtonColor
                    } else {
                        if (count < 10) enabledButtonColor else disabledButtonColor
                    }
                ),
            enabled = if (isBus) enabled else count < 10,
            content = {
                Icon(Icons.Filled.Add, "Add", tint = ColorFilterHolder.baseColor)
            },
        )
    }
}

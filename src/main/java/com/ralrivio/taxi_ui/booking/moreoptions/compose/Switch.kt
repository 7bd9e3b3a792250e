/*
 * Wraps CDGBaseSwitch as a fixed 48 by 24 dp switch whose colours all come from AppColors tokens,
 * so callers supply only the state, the change callback, enablement and an optional interaction
 * source.
 */
package com.ralrivio.taxi_ui.booking.moreoptions.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.switchv2.CDGBaseSwitch
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.SwitchColorDefaults

@Composable
internal fun Switch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // swtichContainer gets an empty lambda. Several colour slots share tokens: the unchecked
    // border and thumb both use uncheckedColor, and the checked thumb border and checked track
    // both use checkedTrackColor. thumbColor covers the checked thumb, the checking thumb and the
    // checking thumb border.
    CDGBaseSwitch(
        checked = checked,
        onCheckedChange = { onCheckedChange(it) },
        modifier = modifier,
        swtichContainer = {},
        enabled = enabled,
        width = 48.dp,
        height = 24.dp,
        colors = SwitchColorDefaults.colors(
            uncheckedBorderColor = AppColors.uncheckedColor(),
            checkedBorderColor = AppColors.checkedBorderColor(),
            uncheckedThumbColor = AppColors.uncheckedColor(),
            checkedThumbColor = AppColors.thumbColor(),
            checkingThumbColor = AppColors.thumbColor(),
            checkedThumbBorderColor = AppColors.checkedTrackColor(),
            checkingThumbBorderColor = AppColors.thumbColor(),
            checkedThumbTrackColor = AppColors.checkedTrackColor(),
        ),
        interactionSource = interactionSource,
    )
}

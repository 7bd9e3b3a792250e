/*
 * Wraps the design system's base switch with a fixed 48 by 24 dp size and a fixed palette for the
 * checked, unchecked and disabled states. The checked value, callback, enabled flag and
 * interaction source pass through unchanged. Switch keeps no checked state of its own, so the
 * displayed state is whatever the caller supplies in checked.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.switchv2.CDGBaseSwitch
import com.ralrivio.accompanist.designsystem.component.switchv2.CDGSwitchDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun Switch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The disabled states reuse only color13 and color14 for track and thumb, so a disabled switch
    // loses the color17 and color02 accent tones.
    val colors = CDGSwitchDefaults.colors(
        checkedTrackColor = CdgZigColor.color17,
        checkedThumbColor = CdgZigColor.color02,
        uncheckedTrackColor = CdgZigColor.color13,
        uncheckedThumbColor = CdgZigColor.color14,
        checkedTrackColorDisabled = CdgZigColor.color13,
        uncheckedTrackColorDisabled = CdgZigColor.color14,
        checkedThumbColorDisabled = CdgZigColor.color14,
        uncheckedThumbColorDisabled = CdgZigColor.color13,
    )
    CDGBaseSwitch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        content = {
            Spacer(modifier = Modifier
                .fillMaxSize()
                .background(Color.Black, CircleShape)
                .clip(CircleShape))
        },
        enabled = enabled,
        width = 48.dp,
        height = 24.dp,
        colors = colors,
        interactionSource = interactionSource
    )
}

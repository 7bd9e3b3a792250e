/*
 * Wraps the design system's base switch with a fixed 48×24dp size, 20dp padding and a palette
 * whose disabled colors equal the enabled ones, so isEnabled changes interaction but not
 * appearance. The checked value is not held here: the caller passes isChecked and must update it
 * from onCheckedChange.
 */
package com.ralrivio.payment.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.switchv2.CDGBaseSwitch
import com.ralrivio.accompanist.designsystem.component.switchv2.CDGSwitchDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun SwitchButton(
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    isEnabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    CDGBaseSwitch(
        modifier = modifier,
        checked = isChecked,
        enabled = isEnabled,
        width = 48.dp,
        height = 24.dp,
        padding = 20.dp,
        colors = CDGSwitchDefaults.colors(
            checkedThumbColor = CdgZigColor.color17,
            checkedTrackColor = CdgZigColor.color08,
            checkedThumbColorDisabled = CdgZigColor.color17,
            checkedTrackColorDisabled = CdgZigColor.color08,
            uncheckedThumbColor = CdgZigColor.color14,
            uncheckedTrackColor = CdgZigColor.color06,
            uncheckedThumbColorDisabled = CdgZigColor.color14,
            uncheckedTrackColorDisabled = CdgZigColor.color06,
        ),
        onCheckedChange = onCheckedChange
    )
}

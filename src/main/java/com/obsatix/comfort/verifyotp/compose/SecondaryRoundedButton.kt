/*
 * Renders a rounded button by delegating to BaseRoundedButton with fixed container and content
 * colors from the theme palette. It passes the modifier, label, enabled flag and click handler
 * through unchanged.
 */
package com.obsatix.comfort.verifyotp.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun SecondaryRoundedButton(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    BaseRoundedButton(
        modifier = modifier,
        containerColor = CdgZigColor.color03,
        contentColor = CdgZigColor.color02,
        text = text,
        enabled = enabled,
        onClick = onClick
    )
}

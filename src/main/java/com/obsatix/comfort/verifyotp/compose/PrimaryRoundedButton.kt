/*
 * Draws a pill-shaped Material 3 button at a fixed 34 dp height, with the public primary variant
 * passing its theme colors to an internal base that takes colors as parameters. The disabled
 * colors are set inside the base, so callers can change only the enabled colors.
 */
package com.obsatix.comfort.verifyotp.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
internal fun BaseRoundedButton(
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color,
    text: @Composable () -> Unit,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // RoundedCornerShape(100) is a percentage, so each corner radius is half the shorter side,
    // which is 17 dp at 34 dp height.
    Button(
        onClick = onClick,
        modifier = modifier.height(34.dp),
        enabled = enabled,
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = CdgZigColor.color13,
            disabledContentColor = CdgZigColor.color15,
        ),
    ) {
        text()
    }
}

@Composable
fun PrimaryRoundedButton(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Passes every argument through and sets only the two enabled colors.
    BaseRoundedButton(
        modifier = modifier,
        containerColor = CdgZigColor.color02,
        contentColor = CdgZigColor.color03,
        text = text,
        enabled = enabled,
        onClick = onClick,
    )
}

package com.ralrivio.accompanist.designsystem.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/**
 * A text-only button of the design system: the label in the link colour, underlined when [isUnderlined]
 * (as the PIN screen's recovery links are).
 */
@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isUnderlined: Boolean = false,
    content: @Composable () -> Unit,
) {
    textButton(onClick = onClick, modifier = modifier, enabled = enabled, text = {
        ProvideTextStyle(
            LocalTextStyle.current.copy(
                color = CdgZigColor.blue,
                textDecoration = if (isUnderlined) TextDecoration.Underline else null,
            )
        ) { content() }
    })
}

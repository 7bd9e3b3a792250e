/*
 * Draws a label-and-value row in the app's body typography: the label is start-aligned and comes
 * first, followed by content the caller supplies, and both are centred vertically. The string
 * overload delegates to the slot overload, so both versions share the same row layout and label
 * styling.
 */
package com.ralrivio.airport_transfer_ui.screen.component.texttitle

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.theme.spacing

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

@Composable
fun TextTitle(modifier: Modifier = Modifier, label: String, value: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTypography.body
        )
        // Slot content runs in RowScope after the label, so it can use weight to claim the
        // remaining width.
        value()
    }
}

@Composable
fun TextTitle(modifier: Modifier = Modifier, label: String, value: String) {
    TextTitle(modifier, label = label) {
        // weight(1f) fills the width left after the label, End alignment pushes the text to the
        // right edge, and the start padding keeps it off the label.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = CdgTheme.spacing.spacing4),
            text = value,
            color = AppColors.textPrimary,
            textAlign = TextAlign.End,
            style = AppTypography.body
        )
    }
}

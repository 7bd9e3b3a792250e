/*
 * Draws one line of text in the secondary text colour and the bodyRegular12p5 type token; its size
 * and place come only from the caller's modifier.
 */
package com.ralrivio.shared.bus.ui.screens.pudo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/** The label above an input field. */
@Composable
fun InputLabel(modifier: Modifier, text: String) {
    Text(modifier = modifier, text = text, color = ColorPalette.textSecondary, style = TypographyTokens.bodyRegular12p5)
}

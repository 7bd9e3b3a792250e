/*
 * Draws the reward card as one full-width line of text in the design system's primary colour and
 * body style, tappable as a whole.
 */
package com.ralrivio.airport_transfer_ui.screen.bookingdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/** The points the booking earns ([title]) on a card; a tap opens the rewards ([onClickCard]). */
@Composable
fun RewardCard(modifier: Modifier = Modifier, title: String, onClickCard: () -> Unit) {
    // The caller's modifier is chained after clickable, so any padding or size it adds sits inside
    // the tap area rather than around it.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClickCard).then(modifier),
        color = ColorPalette.textPrimary,
        style = TypographyTokens.body,
    )
}

/*
 * Stacks an optional caption over caller content in a white column. topBackground, used on its
 * own, paints a colour behind the top share of an element's height: a fraction of 0.5 on a 200 px
 * element fills the top 100 px.
 */
package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/** The screen's foot on a white band: [text], when there is one, above [content]. */
@Composable
fun FooterContainer(modifier: Modifier, text: String?, content: @Composable () -> Unit) {
    Column(modifier.background(ColorPalette.white)) {
        // A null text leaves out both the caption and its padding, so content starts at the
        // column's top edge; an empty string still draws the padded row.
        text?.let {
            Text(
                it,
                Modifier.padding(start = MaterialTheme.spacing.medium, end = MaterialTheme.spacing.medium, top = MaterialTheme.spacing.medium),
                style = TypographyTokens.body,
                color = ColorPalette.textSecondary,
            )
        }
        // Content sits directly below the caption with no padding of its own, so any inset it
        // needs must come from the caller.
        content()
    }
}

/** Paints the top [fraction] of the element's height in [color], behind its content. */
fun Modifier.topBackground(fraction: Float, color: Color): Modifier =
    drawBehind { drawRect(color, size = Size(size.width, size.height * fraction)) }

/*
 * Draws a painter scaled to fit, with its layout box locked to the painter's own width-to-height
 * ratio so the image fills the box.
 */
package com.ralrivio.taxi_ui.custom.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Composable
fun FitImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null
) {
    // A 200x100 drawable gives ratio 2.0. The painter needs a positive intrinsic size, because
    // aspectRatio rejects non-positive ratios.
    val drawableSize = painter.intrinsicSize
    androidx.compose.foundation.Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .aspectRatio(
                ratio = drawableSize.width.div(drawableSize.height)
            ),
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter
    )
}

/*
 * Draws a painter in a box shaped to the painter's own width-to-height ratio, scaling the image to
 * fit inside that box.
 */
package com.ralrivio.shared.bus.ui.common.fitimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.ralrivio.accompanist.designsystem.utils.testIdTag

@Composable
fun FitImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    testTag: String = "",
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null
) {
    val intrinsicSize = painter.intrinsicSize
    // The painter must report a positive intrinsic width and height; for example, 200 by 100 gives
    // 2.0, so a box 300 wide becomes 150 tall.
    val aspectRatio = intrinsicSize.width / intrinsicSize.height

    Image(
        painter = painter,
        contentScale = ContentScale.Fit,
        contentDescription = contentDescription,
        modifier = modifier
            .aspectRatio(aspectRatio)
            .testIdTag(testTag),
        colorFilter = colorFilter
    )
}

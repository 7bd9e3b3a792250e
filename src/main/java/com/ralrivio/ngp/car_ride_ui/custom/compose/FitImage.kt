/*
 * Shows a painter scaled to fit inside a box whose width-to-height ratio is set to the painter's
 * own intrinsic size, so the image fills the box without spare space.
 */
package com.ralrivio.ngp.car_ride_ui.custom.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * For example, a 200 by 100 painter gives ratio 2, so a slot 300 wide becomes 150 tall.
 */
@Composable
fun FitImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null,
) = Image(
    painter = painter,
    contentDescription = contentDescription,
    modifier = modifier.aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height),
    contentScale = ContentScale.Fit,
    colorFilter = colorFilter,
)

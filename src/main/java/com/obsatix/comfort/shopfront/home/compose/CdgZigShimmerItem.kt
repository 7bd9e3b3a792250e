/*
 * Draws a shimmering placeholder. An infinite transition drives a float, and a linear gradient
 * uses that float as its diagonal end point, so the colour bands move across the box background.
 * The box has no content, so the modifier decides its size.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun CdgZigShimmerItem(
    modifier: Modifier = Modifier,
    colors: List<Color> = listOf(
        CdgZigColor.color14.copy(alpha = 0.4f),
        CdgZigColor.color14.copy(alpha = 0.2f),
        CdgZigColor.color14.copy(alpha = 0.4f),
    ),
    durationMillis: Int = 1350
) {

    val transition = rememberInfiniteTransition()
    // The value climbs linearly from 0 to 10000 over durationMillis, then jumps back to 0. With
    // the default 1350 ms it is about 5000 at 675 ms.
    val offset = transition.animateFloat(
        initialValue = 0f,
        targetValue = 10000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // The start stays at the origin while the end slides along the diagonal, for example to (5000,
    // 5000) halfway through, so the gradient stretches and its bands sweep past. Reading
    // offset.value here rebuilds the brush on every animation frame.
    val shimmerColor = Brush.linearGradient(
        colors = colors,
        start = Offset(0f, 0f),
        end = Offset(
            offset.value,
            offset.value
        )
    )

    Box(
        modifier = modifier.background(brush = shimmerColor)
    )
}

/*
 * Draws an endlessly spinning gradient ring as a loading indicator, centered in whatever space its
 * parent gives. An infinite transition drives a rotation angle, a two-color linear gradient paints
 * the stroke, and a 64 dp canvas redraws a stroked circle rotated by the current angle on each
 * frame.
 */
package com.ralrivio.core.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.compose.theme.CdgHeaderBg as cdgHeaderBg

object ComposableSingletonsGradientLoadingView {

    internal val lambda1: @Composable (() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxSize(1f),
            contentAlignment = Alignment.Center
        ) {
            // Infinite rotation animation
            val infiniteTransition = rememberInfiniteTransition(label = "loading")
            // Goes from 0 to 360 degrees over 1000 ms with linear easing, then restarts at 0, so
            // the ring turns at a steady 360 degrees per second; at 250 ms the angle is 90.
            val rotation by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "rotation"
            )

            // With no start or end given, the gradient runs diagonally across the drawing area, so
            // rotating the circle moves the color boundary around the ring.
            val gradient = Brush.linearGradient(
                colors = listOf(
                    cdgHeaderBg,
                    CdgZigColor.color17.copy(alpha = 0.8f)
                )
            )

            Canvas(
                modifier = Modifier
                    .padding(9.dp)
                    .size(64.dp)
            ) {
                rotate(rotation) {
                    // The default radius is half the 64 dp side, so the 9 dp stroke, centered on
                    // that edge, reaches 4.5 dp outward into the 9 dp padding.
                    drawCircle(
                        brush = gradient,
                        style = Stroke(
                            width = 9.dp.toPx(),
                            cap = StrokeCap.Round
                        )
                    )
                }
            }
        }
    }
}

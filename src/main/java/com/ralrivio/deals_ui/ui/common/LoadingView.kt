/*
 * Draws a full-screen loading indicator: a 48 dp circle centred on the screen, with a gradient
 * ring that turns without stopping. An infinite transition drives a rotation angle, and a
 * drawBehind block reads that angle on every frame to rotate a filled gradient disc. A white
 * circle is then drawn over the disc so that only a thin ring stays visible. The spinner keeps
 * running for as long as this view is composed.
 */
package com.ralrivio.deals_ui.ui.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.deals_ui.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors

/**
 * Takes no parameters, so its size, colours and speed are fixed here.
 */
@Composable
fun LoadingView() {
    // The Surface fills the whole screen. The background colour has alpha 0f, so that layer itself
    // is fully transparent.
    Surface(
        modifier = Modifier.fillMaxSize(1f).background(AppColors.Graying.copy(alpha = 0f))
    ) {
        // The Box centres the spinner both horizontally and vertically within the full-screen
        // Surface.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The two colours alternate in the sweep gradient, giving the ring its white and blue
            // bands.
            val firstColor = AppColors.SlightBlue
            val secondColor = Color.White
            // The transition is remembered across recompositions, and the labels from string
            // resources only name the animations for tooling.
            val infiniteTransition = rememberInfiniteTransition(
                label = stringResource(R.string.spinner_infin_trans_label)
            )
            // The draw scope works in pixels, so the border is converted from dp with the current
            // density.
            val borderSize = LocalDensity.current.run { 4.dp.toPx() }

            // degrees runs from 360 down to 0 with a default-length tween, then restarts.
            val degrees by infiniteTransition.animateFloat(
                initialValue = 360f,
                targetValue = 0f,
                animationSpec = infiniteRepeatable(tween(), RepeatMode.Restart),
                label = stringResource(R.string.spinner_animate_label)
            )


            // Rotating gradient ring drawn behind a white inner circle
            Box(modifier = Modifier
                .size(48.dp)
                .shadow(7.dp, CircleShape, clip = true)

                .drawBehind {
                    // Negating degrees turns the 360-to-0 run into -360 to 0, so the angle grows
                    // and the ring turns clockwise; at the halfway point the rotation is -180.
                    // Both -360 and 0 give the same orientation, so a restart causes no visible
                    // jump.
                    rotate(-degrees) {
                        // The full 360-degree arc fills the whole box with the gradient. The white
                        // circle drawn next then covers all of it except a band as wide as
                        // borderSize. At density 2, for example, the box is 96 px, the border is 8
                        // px and the inner radius is 40 px.
                        drawArc(
                            brush = Brush.sweepGradient(
                                listOf(
                                    secondColor,
                                    firstColor,
                                    secondColor,
                                    firstColor,
                                )
                            ),
                            startAngle = 0f,
                            sweepAngle = 360f,
                            useCenter = false
                        )
                        // The radius is half the drawn box minus the border, in pixels.
                        drawCircle(
                            color = secondColor,
                            radius = (size.minDimension / 2) - borderSize
                        )
                    }
                },
        )
        }
    }
}

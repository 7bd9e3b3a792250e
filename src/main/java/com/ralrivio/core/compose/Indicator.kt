/*
 * Draws an endless loading spinner: a full track circle in CdgZigColor.color12, with an arc of
 * sweepAngle degrees that turns once around it. An infinite transition drives the arc's start
 * angle, and each new value redraws the Canvas. The stroke width is used both to draw and to inset
 * the Canvas, so the stroke stays inside size.
 */
package com.ralrivio.core.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.compose.theme.CdgDarkBlue as cdgDarkBlue

/**
 * Display a rotating circular progress indicator.
 *
 * @param size size of the indicator.
 * @param sweepAngle sweep angle of the rotating arc.
 * @param color color of the rotating arc.
 * @param strokeWidth stroke width of the indicator.
 */
@Composable
fun Indicator(
    size: Dp = 32.dp,
    sweepAngle: Float = 90f,
    color: Color = cdgDarkBlue,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
) {
    val infiniteTransition =
        rememberInfiniteTransition(label = "infiniteTransitionLoadingView")
    // The value climbs linearly from 0 to 360 over 1100 ms and then jumps back to 0. Because 0 and
    // 360 point the same way, the turn looks seamless.
    val currentArc: Int by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = 360,
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(1100, 0, LinearEasing),
        ),
        label = "currentArc"
    )
    val density = LocalDensity.current
    // Stroke takes pixels, so the Dp width is converted with the current density.
    val stroke = with(density) {
        Stroke(
            width = strokeWidth.toPx(),
            cap = StrokeCap.Butt
        )
    }
    // A stroke is centred on the shape's edge. Insetting by half its width keeps it inside size.
    // For example, 32.dp with a 4.dp stroke leaves a 28.dp circle whose outer edge touches 32.dp.
    Canvas(
        Modifier
            .progressSemantics()
            .size(size)
            .padding(strokeWidth / 2)
    ) {
        // The full circle is drawn first so the moving arc paints over it.
        drawCircle(CdgZigColor.color12, style = stroke)
        // Canvas angles start at 3 o'clock, so subtracting 90 starts the arc at 12 o'clock when
        // currentArc is 0. At currentArc 90 the arc starts at 3 o'clock.
        drawArc(
            color = color,
            startAngle = currentArc - 90f,
            sweepAngle = sweepAngle,
            useCenter = false,
            style = stroke
        )
    }
}

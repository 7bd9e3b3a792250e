/*
 * Draws drop shadows by painting a fully transparent circle or rounded rectangle whose Android
 * framework Paint carries a shadow layer, so only the blurred shadow shows. The public
 * circleShadow and rectangleShadow pass a CdgZigShadow preset's colour and offsets to private
 * drawers. Those drawers run in drawBehind, so the shadow sits under the element's own content.
 */
@file:JvmName("CdgZigShadowKt")

package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The standard deviation of the shadow blur. Higher means more blur.
private val blurRadius = 10.dp

fun Modifier.circleShadow(
    style: CdgZigShadow
): Modifier = drawCircleDropShadow(
    color = style.color,
    offsetY = style.offsetY,
    offsetX = style.offsetX
)

/**
 * The circle is centred with radius half the width; a 48 by 48 element gets radius 24, and the
 * blur is always blurRadius.
 */
private fun Modifier.drawCircleDropShadow(color: Color, offsetY: Dp, offsetX: Dp): Modifier =
    drawBehind {
        val shadowColor = color.toArgb()
        val transparentColor = color.copy(alpha = 0f).toArgb()
        // setShadowLayer is only available on the framework Paint
        drawIntoCanvas { canvas ->
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // An alpha of 0 keeps the shape itself invisible, while setShadowLayer still paints
            // its shadow in shadowColor.
            frameworkPaint.color = transparentColor
            // The arguments are blur radius, x offset, y offset and shadow colour, with dp
            // converted to pixels for the current density.
            frameworkPaint.setShadowLayer(blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
            canvas.drawCircle(Offset(size.width / 2, size.height / 2), size.width / 2, paint)
        }
    }

private fun Modifier.drawRectangleDropShadow(
    color: Color, cornerRadius: Dp, offsetY: Dp, offsetX: Dp
): Modifier = drawBehind {
    val shadowColor = color.toArgb()
    val transparentColor = color.copy(alpha = 0f).toArgb()

    drawIntoCanvas {
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = transparentColor
        // The blur follows cornerRadius when it is positive, else blurRadius. For example, 12.dp
        // gives a 12 dp blur and rounded corners, while 0.dp gives a 10 dp blur and square
        // corners.
        frameworkPaint.setShadowLayer(
            if (cornerRadius > 0.dp) cornerRadius.toPx() else blurRadius.toPx(),
            offsetX.toPx(),
            offsetY.toPx(),
            shadowColor
        )
        // The rectangle spans the full element bounds, so the shadow reaches past the edges only
        // through offset and blur.
        it.drawRoundRect(
            left = 0f,
            top = 0f,
            right = size.width,
            bottom = size.height,
            radiusX = cornerRadius.toPx(),
            radiusY = cornerRadius.toPx(),
            paint = paint
        )
    }
}

// Draws a rounded-rectangle drop shadow; cornerRadius is used as the corner radius and, when nonzero, the blur radius.
fun Modifier.rectangleShadow(
    cornerRadius: Dp = 0.dp, style: CdgZigShadow = CdgZigShadow.HighShadow
): Modifier = drawRectangleDropShadow(
    color = style.color, cornerRadius = cornerRadius, offsetY = style.offsetY, offsetX = style.offsetX
)

package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Rounded rectangle with a small tail at the bottom-right corner.
 */
class MessageBubbleShape(private val cornerRadius: Dp = 16.dp) : Shape {

    /**
     * The tail is always drawn on the right and layoutDirection is ignored; callers flip with
     * scaleX to put it on the other side.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val shapePath = Path()
        val tailSizePx = with(density) { TailSize.toPx() }
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }

        // Top-left corner
        shapePath.moveTo(cornerRadiusPx, 0f) // Start point after first corner curve

        // Top side
        shapePath.lineTo(size.width - cornerRadiusPx - tailSizePx, 0f) // Move to before top-right corner curve

        // Top-right corner
        shapePath.arcTo(
            rect = Rect(
                left = size.width - cornerRadiusPx * 2 - tailSizePx,
                top = 0f,
                right = size.width - tailSizePx,
                bottom = cornerRadiusPx * 2
            ),
            startAngleDegrees = 270f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Right side up to tail start
        val start = Offset(size.width - tailSizePx, size.height - tailSizePx * 3)
        // The tail tip is the bottom-right corner of the bounds, so that corner is never rounded;
        // with TailSize 6dp the tail is 6dp wide and 18dp tall.
        val end = Offset(size.width, size.height)
        // The right edge runs straight down to the tail start; both curve control points stay on
        // this x, so it bends out only near the tip.
        shapePath.lineTo(start.x,start.y)

        // Tail curve
        shapePath.cubicTo(
            start.x,
            start.y + tailSizePx,
            start.x,
            start.y + tailSizePx * 2,
            end.x,
            end.y
        )

        // Bottom side
        shapePath.lineTo(cornerRadiusPx, size.height) // Move to before bottom-left corner curve

        // Bottom-left corner
        shapePath.arcTo(
            rect = Rect(
                left = 0f,
                top = size.height - cornerRadiusPx * 2,
                right = cornerRadiusPx * 2,
                bottom = size.height
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 90f, // Swept clockwise in Compose coordinate system
            forceMoveTo = false
        )

        // Left side
        shapePath.lineTo(0f, cornerRadiusPx) // Move to before top-left corner curve

        // Top-left corner
        shapePath.arcTo(
            rect = Rect(
                left = 0f,
                top = 0f,
                right = cornerRadiusPx * 2,
                bottom = cornerRadiusPx * 2
            ),
            startAngleDegrees = 180f,
            sweepAngleDegrees = 90f, // Swept clockwise in Compose coordinate system
            forceMoveTo = false
        )

        shapePath.close() // Explicitly close the path

        return Outline.Generic(shapePath)
    }

    companion object {
        /**
         * Also used as MessageBubble's tail-side padding, so changing it moves the drawn tail and
         * the content inset together.
         */
        val TailSize = 6.dp
    }
}

/*
 * Draws a horizontal dashed rule as wide as the caller's modifier allows, on a canvas exactly one
 * stroke thick, laying dashes from left to right.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun CdgZigDashedLine(
    modifier: Modifier = Modifier,
    color: Color = CdgZigColor.color32,
    dashWidth: Dp = 3.dp,
    gapWidth: Dp = 3.dp,
    thickness: Dp = 1.dp
) {
    Canvas(
        modifier = modifier.height(thickness)
    ) {
        val dash = dashWidth.toPx()
        val gap = gapWidth.toPx()
        val strokeWidthPx = thickness.toPx()

        var startX = 0f
        // Placing the line at half the stroke width centres it vertically, so the whole stroke
        // fits inside the canvas height.
        val y = strokeWidthPx / 2f

        // A dash is drawn whenever its start lies before the width, so the last one may run past
        // the edge; with 3px dashes and 3px gaps on a 10px width, dashes start at 0 and 6.
        while (startX < size.width) {
            drawLine(
                color = color,
                start = Offset(startX, y),
                end = Offset(startX + dash, y),
                strokeWidth = strokeWidthPx
            )
            startX += dash + gap
        }
    }
}

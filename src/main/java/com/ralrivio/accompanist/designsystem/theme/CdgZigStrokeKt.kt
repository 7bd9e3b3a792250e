/*
 * Draws a 1 dp border that follows the given shape, in CdgZigColor.color13 unless the caller
 * passes another color.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

fun Modifier.lightStroke(
    shape: Shape, color: Color = CdgZigColor.color13
): Modifier {
    val stroke = BorderStroke(1.dp, color)
    return border(stroke, shape)
}

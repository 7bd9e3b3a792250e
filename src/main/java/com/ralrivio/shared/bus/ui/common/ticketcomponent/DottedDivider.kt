/*
 * Draws a dashed horizontal rule: DashLine strokes a line across the top edge of its canvas, and
 * DottedLineOnDivider makes that canvas full width and 2dp tall.
 */
package com.ralrivio.shared.bus.ui.common.ticketcomponent

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
@Composable
fun DashLine(
    modifier: Modifier,
    color: Color = AppColors.colors.dashLine()
) {

    Canvas(modifier = modifier ) {
        val start = Offset(0f, 0f)
        val end = Offset(size.width, 0f)

        // Each 40px cycle is 20px of dash and 20px of gap. A phase of 20 starts the pattern at the
        // gap, so the line opens with 20px empty. The 4px stroke is centred on y = 0, so half of
        // it lies above the canvas.
        drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = 4f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 20f), 20f) // Dashed/dotted effect
        )
    }

}

@Composable
fun DottedLineOnDivider(
    modifier: Modifier,
){
    DashLine(modifier = modifier.fillMaxWidth().height(2.dp))
}

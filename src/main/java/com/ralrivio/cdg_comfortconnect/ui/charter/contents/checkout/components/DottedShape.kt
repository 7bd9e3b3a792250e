/*
 * Draws a thin horizontal dotted divider in the dashed-line colour. DottedDivider paints a
 * 1dp-high, full-width box through DottedShape, whose outline is a row of rectangles spaced evenly
 * across the width.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.dashedLine as DottedDividerColor
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.DottedShape

@Composable
fun DottedDivider() {
    // Full-width 1dp strip painted with a dotted shape.
    Box(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(DottedDividerColor, DottedShape(8.dp))
    )
}

/** Dots along the box: one every [step], each half a step long and as tall as the box. */
data class DottedShape(private val step: androidx.compose.ui.unit.Dp) : androidx.compose.ui.graphics.Shape {
    override fun createOutline(
        size: androidx.compose.ui.geometry.Size,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection,
        density: androidx.compose.ui.unit.Density,
    ) = androidx.compose.ui.graphics.Outline.Generic(androidx.compose.ui.graphics.Path().apply {
        // The count of dashes rounds down. For example, a width of 100px with a step of 8dp at
        // density 2 (16px) gives 6.25, so the count is 6. The coercion keeps at least one dash
        // when the width is smaller than one step, so the division on the next line never divides
        // by zero.
        val count = (size.width / with(density) { step.toPx() }).toInt().coerceAtLeast(1)
        // Stretches the step so the dashes fill the whole width with no leftover gap at the end.
        // In the example above, 100 / 6 gives a step of about 16.67px, so each dash is about
        // 8.33px long.
        val actualStep = size.width / count
        for (i in 0 until count) {
            addRect(androidx.compose.ui.geometry.Rect(i * actualStep, 0f, i * actualStep + actualStep / 2, size.height))
        }
    })
}

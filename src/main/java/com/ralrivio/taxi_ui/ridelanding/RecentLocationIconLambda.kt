/*
 * Composable wrapper that draws a 16 dp icon from the given painter in the given tint. Its content
 * description is null, so accessibility services skip it as decorative.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

internal class RecentLocationIconLambda(
    private val painter: Painter,
    private val tint: Color,
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tint,
        )
    }
}

/*
 * Holds a painter and a tint and draws them as a 16dp material Icon.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Renders a 16dp icon with the given tint
 */
internal class RideLandingFragmentIcon(
    private val painter: Painter,
    private val tint: Color
) {
    @Composable
    fun RenderIcon() {
        // The second positional argument is the content description; passing null leaves the icon
        // without an accessibility label.
        Icon(
            painter = painter,
            null,
            Modifier.size(16.dp),
            tint = tint
        )
    }
}

/*
 * Draws a full-screen translucent overlay, black at 45% alpha by default; previews cover a white
 * background, the default background and a custom tint.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun GradientLoadingView(color: Color = Color.Black.copy(alpha = 0.45f)) {
    // The content block is empty, so the Surface only paints its color across all available space
    // over whatever lies beneath.
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = color) { }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun GradientLoadingViewLightBackgroundPreview() {
    GradientLoadingView()
}

@Preview(showBackground = true)
@Composable
private fun GradientLoadingViewPreview() {
    GradientLoadingView()
}

@Preview(showBackground = true)
@Composable
private fun GradientLoadingViewWithColorPreview() {
    // Uses 50% black, slightly darker than the 45% default.
    GradientLoadingView(color = Color.Black.copy(0.5F))
}

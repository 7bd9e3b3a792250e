/*
 * Fills the whole parent with an empty Surface that draws nothing visible.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun LoadingFullParentView(
    modifier: Modifier = Modifier
) {
    // Both the background modifier and the Surface colour use alpha 0, so the full-size area stays
    // fully transparent.
    Surface(
        modifier.fillMaxSize().background(CdgZigColor.color17.copy(alpha = 0f)),
        color = CdgZigColor.color17.copy(alpha = 0f)
    ) {
    }
}

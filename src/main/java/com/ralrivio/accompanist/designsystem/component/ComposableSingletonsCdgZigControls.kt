package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.circleShadow

/**
 * A collection of composable function implementations used in the CDG Zig controls.
 */
internal object ComposableSingletonsCdgZigControls {
    /**
     * A composable function that creates a spacer with a background color and shadow.
     */
    val lambda1: @Composable (() -> Unit) =
        {
            Spacer(
                modifier =
                    Modifier.fillMaxWidth()
                        .background(color = Color.Black, shape = CircleShape)
                        .circleShadow(shadow = CdgZigShadow.MediumShadow)
            )
        }

    /**
     * A composable function that creates a text label.
     */
    val lambda2: @Composable (() -> Unit) = { Text(text = "Label", color = CdgZigColor.color10) }
}

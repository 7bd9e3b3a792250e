package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import unnamed.ColorPalette
import unnamed.CornerShapes
import unnamed.SpacingTokens

// Style modifiers
internal class ProfileBorderModifier(private val spacing: SpacingTokens) {
    /**
     * Selected border: its width comes from spacing.borderWidth, unlike the fixed 1dp default,
     * with the same rounded shape.
     */
    operator fun invoke(modifier: Modifier) = modifier.border(
        spacing.borderWidth,
        ColorPalette.selectedBorder,
        CornerShapes.rounded()
    )
}

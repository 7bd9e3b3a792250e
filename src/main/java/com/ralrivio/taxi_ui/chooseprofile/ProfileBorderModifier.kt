/*
 * Adds a border in the palette's selected border colour with rounded corners, taking its width
 * from the spacing tokens passed in.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
// Style modifiers
internal class ProfileBorderModifier(private val spacing: SpacingTokens) {
    /**
     * Unlike the fixed 1 dp default border, this width follows the injected tokens.
     */
    operator fun invoke(modifier: Modifier) = modifier.border(
        spacing.borderWidth,
        ColorPalette.selectedBorder,
        CornerShapes.rounded()
    )
}

/*
 * Adds a fixed 1 dp border in the palette's default border colour, with the rounded corner shape,
 * to any modifier it is given.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes

internal object DefaultBorderModifier {
    /**
     * The border is appended to the given modifier, so earlier modifiers in the chain still apply.
     */
    operator fun invoke(modifier: Modifier) = modifier.border(
        1.dp,
        ColorPalette.defaultBorder,
        CornerShapes.rounded()
    )
}

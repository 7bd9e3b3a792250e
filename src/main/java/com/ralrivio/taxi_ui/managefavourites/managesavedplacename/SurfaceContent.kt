/*
 * Wraps ButtonColumnContent in a Material Surface with 16 dp rounded corners and the theme surface
 * colour, passing the caller's modifier and the back and remove callbacks through unchanged.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes

// 🎨 Surface content wrapper
@Composable
internal fun SurfaceContent(
    modifier: Modifier,
    onBackClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = CornerShapes.roundedCorners(16.dp),
        color = ColorPalette.surfaceColor()
    ) {
        ButtonColumnContent(
            onBackClick = onBackClick,
            onRemoveClick = onRemoveClick
        )
    }
}

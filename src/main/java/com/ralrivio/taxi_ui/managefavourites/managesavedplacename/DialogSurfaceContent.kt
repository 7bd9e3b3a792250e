/*
 * Wraps DialogButtonColumnContent in a Material 3 Surface with 16 dp rounded corners and the theme
 * surface colour. The caller's modifier and both callbacks pass straight through.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes

// 🎨 Dialog-specific surface content wrapper
@Composable
internal fun DialogSurfaceContent(
    modifier: Modifier,
    onCancelClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // This uses the Material 3 Surface, while SurfaceContent uses the older Material one.
    Surface(
        modifier = modifier,
        shape = CornerShapes.roundedCorners(16.dp),
        color = ColorPalette.surfaceColor()
    ) {
        DialogButtonColumnContent(
            onCancelClick = onCancelClick,
            onRemoveClick = onRemoveClick
        )
    }
}

/*
 * Pairs the text and background colors that tileColors picks.
 */
package com.ralrivio.accompanist.designsystem.component.zigServiceTiles

import androidx.compose.ui.graphics.Color

data class TileColorsNew(
    val textColor: Color,
    val backgroundColor: Color
)

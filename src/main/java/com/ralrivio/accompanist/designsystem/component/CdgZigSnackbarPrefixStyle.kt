/*
 * Sizes and scales a snackbar prefix graphic at 32 by 32 dp with ContentScale.Crop, and tintColor
 * stays null unless one is set.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CdgZigSnackbarPrefixStyle(
    val tintColor: Color? = null,
    val widthInDp: Dp = 32.dp,
    val heightInDp: Dp = 32.dp,
    val contentScale: ContentScale = ContentScale.Crop,
)

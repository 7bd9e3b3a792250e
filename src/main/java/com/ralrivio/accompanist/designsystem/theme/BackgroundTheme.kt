/*
 * Describes a background's colour and tonal elevation, both Unspecified unless set.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class BackgroundTheme(
    val color: Color = Color.Unspecified,
    val tonalElevation: Dp = Dp.Unspecified,
)

package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Each unset field is Color.Unspecified.
 */
data class GradientColors(
    val primary: Color = Color.Unspecified,
    val secondary: Color = Color.Unspecified,
    val tertiary: Color = Color.Unspecified,
    val neutral: Color = Color.Unspecified
)

package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Each unset field falls back to the same Color.Companion.f() value.
 */
data class GradientColors(
    val primary: Color = Color.Companion.f(),
    val secondary: Color = Color.Companion.f(),
    val tertiary: Color = Color.Companion.f(),
    val neutral: Color = Color.Companion.f()
)

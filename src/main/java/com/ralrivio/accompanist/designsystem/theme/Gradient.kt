package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.runtime.staticCompositionLocalOf

import unnamed.GradientColors

/**
 * GradientColors() is used wherever no provider supplies a value.
 */
val LocalGradientColors = staticCompositionLocalOf { GradientColors() }

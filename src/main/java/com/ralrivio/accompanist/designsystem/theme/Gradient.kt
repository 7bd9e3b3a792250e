/*
 * Exposes gradient colors to composables through a static composition local.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.runtime.staticCompositionLocalOf

import com.ralrivio.accompanist.designsystem.theme.GradientColors

/**
 * Readers get GradientColors() when no provider is set.
 */
val LocalGradientColors = staticCompositionLocalOf { GradientColors() }

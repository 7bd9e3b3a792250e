/*
 * Supplies gradient colors through composition, defaulting to a GradientColors whose fields are
 * all Unspecified.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalGradientColors = staticCompositionLocalOf { GradientColors() }

/*
 * Exposes a background theme to composables through a static composition local.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.runtime.staticCompositionLocalOf

import com.ralrivio.accompanist.designsystem.theme.BackgroundTheme

/**
 * Readers get BackgroundTheme() when no provider is set.
 */
val LocalBackgroundTheme = staticCompositionLocalOf { BackgroundTheme() }

/*
 * Provides corner settings through a static composition local, read via a theme extension
 * property.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

import unnamed.CdgCorner
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
/**
 * Readers get CdgCorner() when no provider is set.
 */
val LocalCorner = staticCompositionLocalOf { CdgCorner() }

val CdgTheme.corner: CdgCorner
    @Composable
    @ReadOnlyComposable
    get() = LocalCorner.current

/*
 * Holds the BackgroundTheme composition local; with no provider it yields BackgroundTheme()
 * defaults.
 */
@file:JvmName("BackgroundKt")

package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalBackgroundTheme = staticCompositionLocalOf { BackgroundTheme() }

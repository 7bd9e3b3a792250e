/*
 * Exposes CdgZigConner through a static composition local, read as MaterialTheme.corner in
 * composables; without a provider it returns the defaults.
 */
@file:JvmName("CdgZigCornersKt")

package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalCorner = staticCompositionLocalOf { CdgZigConner() }

val MaterialTheme.corner: CdgZigConner
    @Composable
    get() = LocalCorner.current

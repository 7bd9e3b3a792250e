/*
 * Provides a spacing scale through composition, defaulting to CdgZigSpacing() and read inside
 * composables as MaterialTheme.spacing.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalSpacing = staticCompositionLocalOf { CdgZigSpacing() }

val MaterialTheme.spacing: CdgZigSpacing
    @Composable
    get() = LocalSpacing.current

/*
 * Holds corner-size tokens in dp; defaults are 8, 16 and 24, with cornerRadius also 8.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CdgZigConner(
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val cornerRadius: Dp = 8.dp
)

/*
 * Lists spacing tokens in dp from 0 to 32; tabPadding equals extraSmall at 4 dp but is a separate
 * field.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CdgZigSpacing(
    val default: Dp = 0.dp,
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val smallMedium: Dp = 12.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 20.dp,
    val extraLarge: Dp = 32.dp,
    val tabPadding: Dp = 4.dp
)

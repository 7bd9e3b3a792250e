package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Token names the home screen's tabs (ShopfrontFragment) use, on the theme's spacing tokens and
 * colours: half and one step of the 16 dp base spacing, the list items' vertical gap and the
 * divider colour.
 */

val MaterialTheme.spacings: CdgZigSpacingTokens get() = CdgZigThemeTokens.spacings

val CdgZigSpacingTokens.spacing_minimal_0_5x: Dp get() = 8.dp

val CdgZigSpacingTokens.spacing_base_1x: Dp get() = 16.dp

val CdgZigSpacingTokens.itemVerticalSpacing: Dp get() = 12.dp

val CdgZigColor.Companion.colorDivider: Color get() = greyE6

/* The permission prompt's warning colours on the home screen. */

val CdgZigColorTokens.warningAccent: Color get() = CdgZigColor.amber

val CdgZigColorTokens.warningText: Color get() = warningText()

/* The home screen's shimmer placeholders: the narrow (4 dp) and tight (8 dp) gaps, the tiles' corner. */

fun CdgZigSpacingTokens.narrowSpacing(): Dp = 4.dp

fun CdgZigSpacingTokens.tightSpacing(): Dp = 8.dp

fun CdgZigCornerTokens.tileRadius(): Dp = tileCorner

/*
 * Keeps the spacing and size values of the core composables together as one immutable value, and a
 * static composition local hands out its defaults unless a screen provides another instance.
 */
package com.ralrivio.core.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every field has a default, so Dimensions() gives the full set and copy can change single values;
 * as a data class, two instances with equal values compare equal.
 */
data class Dimensions (
    val defaultHorizontalPadding: Dp = 24.dp,
    val defaultVerticalPadding: Dp = 10.dp,
    val spacingExtraSmall: Dp = 2.5.dp,
    val spacingSmall: Dp = 5.dp,
    val spacingMedium: Dp = 10.dp,
    val spacingExtraMedium: Dp = 15.dp,
    val spacingLarge: Dp = 20.dp,
    val spacingExtraLarge: Dp = 25.dp,
    val hundredDp: Dp = 100.dp,
    val sevenSixDp: Dp = 76.dp,
    val oneTwoDp: Dp = 12.dp,
    val eightDp: Dp = 8.dp,
    val fourDp: Dp = 4.dp,
    val oneFourDp: Dp = 14.dp,
    val oneEightDp: Dp = 18.dp,
    val threeFiveDp: Dp = 35.dp,
    val threeEightDp: Dp = 38.dp,
    val threeTwoDp: Dp = 32.dp,
    val fourZeroDp: Dp = 40.dp,
    val fourSixDp: Dp = 46.dp,
    val threeZeroDp: Dp = 30.dp,
    val buttonHeight: Dp = 56.dp,
)

/**
 * The spacing set of the core composables ([ErrorDialog] and friends); the defaults unless a
 * screen provides its own.
 */
val LocalSpacing = androidx.compose.runtime.staticCompositionLocalOf { Dimensions() }

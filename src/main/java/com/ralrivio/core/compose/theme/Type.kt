/*
 * Builds two font families from bundled font resources, and two Material typographies that use
 * them. CCTypo changes only the default family. EvTypo also replaces most text styles with its own
 * weights, sizes and line heights.
 */
package com.ralrivio.core.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ralrivio.core.R

/**
 * A shorthand, so the font lists and styles below can write weights.Light rather than
 * FontWeight.Light.
 */
private val weights = FontWeight.Companion

/**
 * Each listed weight maps to its own resource file, and a style that asks for one of these four
 * weights gets that exact file.
 */
val Poppins = FontFamily(
    Font(R.font.poppins_light, weights.Light),
    Font(R.font.poppins_regular, weights.Normal),
    Font(R.font.poppins_medium, weights.Medium),
    Font(R.font.poppins_bold, weights.Bold),
)

/**
 * Barlow lists no SemiBold file, yet several EvTypo styles ask for SemiBold, so Compose has to
 * match those styles to one of the four listed fonts.
 */
val Barlow = FontFamily(
    Font(R.font.barlow_light, weights.Light),
    Font(R.font.barlow_regular, weights.Normal),
    Font(R.font.barlow_medium, weights.Medium),
    Font(R.font.barlow_bold, weights.Bold),
)

/**
 * Each style keeps the Material default size, weight and spacing, and only the font becomes
 * Poppins.
 */
val CCTypo = Typography(
    defaultFontFamily = Poppins
)

// Styles without their own font family take Barlow from defaultFontFamily; h1 and h2 keep the Material defaults.
val EvTypo = Typography(
    defaultFontFamily = Barlow,
    h3 = TextStyle(
        fontWeight = weights.SemiBold,
        fontSize = 30.sp,
        letterSpacing = 0.sp,
    ),
    h4 = TextStyle(
        fontWeight = weights.SemiBold,
        fontSize = 24.sp,
        letterSpacing = 0.sp
    ),
    h5 = TextStyle(
        fontWeight = weights.Medium,
        fontSize = 20.sp,
        lineHeight = 24.sp
    ),
    h6 = TextStyle(
        fontWeight = weights.Medium,
        fontSize = 18.sp,
        lineHeight = 22.sp
    ),
    subtitle1 = TextStyle(
        fontWeight = weights.Medium,
        fontSize = 16.sp,
        lineHeight = 20.sp
    ),
    subtitle2 = TextStyle(
        fontWeight = weights.Medium,
        fontSize = 14.sp,
        lineHeight = 18.sp
    ),
    body1 = TextStyle(
        fontWeight = weights.Normal,
        fontSize = 16.sp,
        lineHeight = 20.sp
    ),
    body2 = TextStyle(
        fontWeight = weights.Medium,
        fontSize = 14.sp,
        lineHeight = 18.sp
    ),
    button = TextStyle(
        fontWeight = weights.Bold,
        fontSize = 18.sp,
        lineHeight = 22.sp
    ),
    caption = TextStyle(
        fontWeight = weights.Medium,
        fontSize = 12.sp,
        lineHeight = 12.sp
    ),
    overline = TextStyle(
        fontWeight = weights.SemiBold,
        fontSize = 12.sp,
    )
)

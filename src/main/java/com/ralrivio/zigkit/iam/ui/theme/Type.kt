/*
 * Defines the app's Material 3 type scale: one font family, fifteen TextStyles that all use it,
 * and an accessor that Theme.kt passes to MaterialTheme. The family maps five font resources from
 * the designsystem module's R class to Light, Normal, Normal italic, Medium and Bold. When a
 * TextStyle asks for one of these, Compose loads the matching file. The styles are built once into
 * a private Typography and shared by every caller.
 */
package com.ralrivio.zigkit.iam.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.R

// ---------- Font Family ----------
private val fontFamily = FontFamily(
    Font(R.font.font_light, FontWeight.Light),
    Font(R.font.font_regular, FontWeight.Normal),
    Font(R.font.font_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.font_medium, FontWeight.Medium),
    Font(R.font.font_bold, FontWeight.Bold)
)
/**
 * Within each group, font sizes step down and line heights stay above the font size; for example,
 * displayLarge is 58sp on a 64sp line. letterSpacing is in em, which scales with fontSize.
 * bodyLarge's 0.5.em at 16sp adds 8sp between letters, while displayLarge's -0.25.em at 58sp
 * tightens spacing by 14.5sp. Styles that omit letterSpacing leave it unspecified, so the font's
 * own spacing applies.
 */
private val appTypography = Typography(
    // Display (largest)
    displayLarge = TextStyle(
        fontSize = 58.sp,
        lineHeight = 64.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = (-0.25).em
    ),
    displayMedium = TextStyle(
        fontSize = 46.sp,
        lineHeight = 52.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    ),
    displaySmall = TextStyle(
        fontSize = 36.sp,
        lineHeight = 44.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    ),

    // Headline
    headlineLarge = TextStyle(
        fontSize = 32.sp,
        lineHeight = 40.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    ),
    headlineMedium = TextStyle(
        fontSize = 28.sp,
        lineHeight = 36.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    ),
    headlineSmall = TextStyle(
        fontSize = 24.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    ),

    // Titles
    titleLarge = TextStyle(
        fontSize = 22.sp,
        lineHeight = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = 0.10.em
    ),
    titleSmall = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = 0.10.em
    ),

    // Body
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.5.em
    ),
    bodyMedium = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.25.em
    ),
    bodySmall = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.4.em
    ),

    // Labels
    labelLarge = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = 0.10.em
    ),
    labelMedium = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = 0.5.em
    ),
    labelSmall = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
)
/**
 * Returns the existing appTypography instead of building a new Typography. Every IAMTheme
 * therefore shares the same styles, and an edit to appTypography changes text everywhere the theme
 * is applied.
 */
fun typography(): Typography = appTypography

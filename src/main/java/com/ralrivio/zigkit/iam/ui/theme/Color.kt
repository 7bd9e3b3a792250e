/*
 * Defines the app's palette as top-level Compose Color constants. Each is built from a 32-bit ARGB
 * literal: the top byte is alpha, and the last six hex digits match the suffix of the constant's
 * name. Theme.kt reads a subset of these when it builds its two Material color schemes.
 */
package com.ralrivio.zigkit.iam.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Alpha byte FF makes this fully opaque. The light scheme uses it for both primary and
 * primaryContainer, so changing it recolors both.
 */
val Blue0367FC: Color = Color(0xFF0367FC)
val LightBlueE7F1FF: Color = Color(0xFFE7F1FF)
val LightBlueAFCFFE: Color = Color(0xFFAFCFFE)
val LightBlue84B6FF: Color = Color(0xFF84B6FF)
val Blue579BFE: Color = Color(0xFF579BFE)
val Blue3785FF: Color = Color(0xFF3785FF)
/**
 * The light scheme uses this for secondary, secondaryContainer, onTertiaryContainer and
 * onBackground, so editing it also shifts text drawn on white backgrounds.
 */
val Navy002864: Color = Color(0xFF002864)
val Navy2E529D: Color = Color(0xFF2E529D)
val Blue008BF8: Color = Color(0xFF008BF8)
val Cyan009EDA: Color = Color(0xFF009EDA)
/**
 * Holds the same value as OffWhiteF7F8F9, but they are separate vals, so editing one leaves the
 * other unchanged.
 */
val GrayF7F8F9: Color = Color(0xFFF7F8F9)
val Gray212121: Color = Color(0xFF212121)
val GrayC5CCD3: Color = Color(0xFFC5CCD3)
val Navy203660: Color = Color(0xFF203660)
val LightCyanD6F4FF: Color = Color(0xFFD6F4FF)
val OrangeEF631A: Color = Color(0xFFEF631A)
val AmberFFC107: Color = Color(0xFFFFC107)
val AmberD19D00: Color = Color(0xFFD19D00)
val LightYellowFFF2CB: Color = Color(0xFFFFF2CB)
val Green159A00: Color = Color(0xFF159A00)
val Green37A75C: Color = Color(0xFF37A75C)
val Green1E8D3E: Color = Color(0xFF1E8D3E)
val RedE31617: Color = Color(0xFFE31617)
val RedCA0C05: Color = Color(0xFFCA0C05)
val LightRedFFE9E9: Color = Color(0xFFFFE9E9)
val Gray333333: Color = Color(0xFF333333)
val OffWhiteF7F8F9: Color = Color(0xFFF7F8F9)
/**
 * Same value as LightGrayE6E6E6. This one is the outline of the darkTheme scheme.
 */
val GrayE6E6E6: Color = Color(0xFFE6E6E6)
val Gray757575: Color = Color(0xFF757575)
val LightGrayE6E6E6: Color = Color(0xFFE6E6E6)
val GrayB4B4B4: Color = Color(0xFFB4B4B4)
val Gray3E3E3E: Color = Color(0xFF3E3E3E)
val Gray777777: Color = Color(0xFF777777)
/**
 * Alpha byte D9 is 217 of 255, about 85 percent opacity. The RGB part equals Gray333333.
 */
val Gray333333Alpha85: Color = Color(0xD9333333)
val Gray161616: Color = Color(0xFF161616)
val Brown382A00: Color = Color(0xFF382A00)
/**
 * Alpha 0x52 is 82 of 255, roughly 32 percent opacity over pure black.
 */
val BlackAlpha32: Color = Color(0x52000000)
val Teal003544: Color = Color(0xFF003544)
val Teal004D61: Color = Color(0xFF004D61)
val Teal006781: Color = Color(0xFF006781)
val LightCyanB5EAFF: Color = Color(0xFFB5EAFF)
val LightCyanDCF5FF: Color = Color(0xFFDCF5FF)
val Gray242424: Color = Color(0xFF242424)
val DarkGreen0D1F12: Color = Color(0xFF0D1F12)
val DarkGreen223526: Color = Color(0xFF223526)
val GreenGray394B3C: Color = Color(0xFF394B3C)
val GreenGray4F6352: Color = Color(0xFF4F6352)
val GreenGrayB7CCB8: Color = Color(0xFFB7CCB8)
val LightGreenD3E8D3: Color = Color(0xFFD3E8D3)
val Gray1A1C1A: Color = Color(0xFF1A1C1A)
val GrayE2E3DE: Color = Color(0xFFE2E3DE)
val GrayF0F1EC: Color = Color(0xFFF0F1EC)
val OffWhiteFBFDF7: Color = Color(0xFFFBFDF7)
val Gray201A1B: Color = Color(0xFF201A1B)
val PinkGrayECDFE0: Color = Color(0xFFECDFE0)
val PinkGrayFAEEEF: Color = Color(0xFFFAEEEF)
val OffWhiteFCFCFC: Color = Color(0xFFFCFCFC)
/**
 * Part of the green family used by the darkTheme scheme. Green006D36 is its primary,
 * LightGreen5AFF9D its primaryContainer, and this value the text on that container.
 */
val DarkGreen00210B: Color = Color(0xFF00210B)
val DarkGreen003919: Color = Color(0xFF003919)
val Green005227: Color = Color(0xFF005227)
val Green006D36: Color = Color(0xFF006D36)
val Green0EE37C: Color = Color(0xFF0EE37C)
val LightGreen5AFF9D: Color = Color(0xFF5AFF9D)
val Green3CB778: Color = Color(0xFF3CB778)
val GreenGray414941: Color = Color(0xFF414941)
val GreenGray727971: Color = Color(0xFF727971)
val GreenGray8B938A: Color = Color(0xFF8B938A)
val GreenGrayC1C9BF: Color = Color(0xFFC1C9BF)
val GreenGrayDDE5DB: Color = Color(0xFFDDE5DB)
/**
 * Same ARGB value as DarkBrown390C00 below, but the two are independent vals.
 */
val Brown390C00: Color = Color(0xFF390C00)
val DarkBrown390C00: Color = Color(0xFF390C00)
val Brown812800: Color = Color(0xFF812800)
val OrangeA23F16: Color = Color(0xFFA23F16)
val PeachFFB599: Color = Color(0xFFFFB599)
val PeachFFDBCE: Color = Color(0xFFFFDBCE)
val PeachFFEDE6: Color = Color(0xFFFFEDE6)
val Purple36003D: Color = Color(0xFF36003D)
val Purple560A5E: Color = Color(0xFF560A5E)
val Purple702776: Color = Color(0xFF702776)
val Purple8C4190: Color = Color(0xFF8C4190)
val PinkFFA8FF: Color = Color(0xFFFFA8FF)
val PinkFFD5FC: Color = Color(0xFFFFD5FC)
val PinkFFEBFB: Color = Color(0xFFFFEBFB)
val MauveGray4E444C: Color = Color(0xFF4E444C)
val MauveGray7F747C: Color = Color(0xFF7F747C)
val MauveGray998D96: Color = Color(0xFF998D96)
val MauveGrayD0C2CC: Color = Color(0xFFD0C2CC)
val MauveGrayEDDEE8: Color = Color(0xFFEDDEE8)
val Teal001F26: Color = Color(0xFF001F26)
val Teal02363F: Color = Color(0xFF02363F)
val Teal214D56: Color = Color(0xFF214D56)
val Teal3A656F: Color = Color(0xFF3A656F)
val LightTealA2CED9: Color = Color(0xFFA2CED9)
/**
 * The darkTheme scheme uses this as tertiaryContainer, with Teal001F26 as the text on it.
 */
val LightTealBEEAF6: Color = Color(0xFFBEEAF6)

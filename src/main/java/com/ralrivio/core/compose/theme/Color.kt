/*
 * Declares the app's palette as top-level Compose colors, each written as 0xAARRGGBB, plus a
 * helper that blends the theme's primary color onto its surface. Each val is its own constant, so
 * several names share one value (CdgGrey and CdgWhiteGrey, CdgDark and CdgDarkBlue, CdgTitle and
 * CdgHeaderBlue). Editing one of them leaves its twins unchanged.
 */
package com.ralrivio.core.compose.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/**
 * Declared const, so the Kotlin compiler inlines this value into every Kotlin caller.
 */
const val MIN_CONTRAST_OF_PRIMARY_VS_SURFACE = 3F

val CdgDisabled = Color(0xFFD5DDE1)
val CdgDisabledText = Color(0xFFA5B9C2)
val Green = Color(0xFF00847F)
val GreenLightIcon = Color(0xFF47CD89)
val GreenLightPromo = Color(0xFF00A63E)

/**
 * Alpha byte 0x99 is 153 of 255, so this is black at about 60% opacity, letting the content
 * beneath show through.
 */
val Black60 = Color(0x99000000)
val CdgGreySecondary = Color(0xFF757575)
val CdgGreyTertiary = Color(0xFF979797)
val CdgBlue = Color(0xFF008BF8)
val CdgClickableBlue = Color(0XFF397EFF)
val CdgButtonSecondBlue = Color(0xFFF0F5FF)
val CdgSkyBlue = Color(0xFF7BD7FF)
val CdgBlueDisabled = Color(0xFF80C5FC)
val CdgDarkBlue = Color(0xFF254093)
val CdgHeaderBlue = Color(0xFF080C4E)
val CdgBlack = Color(0xFF333333)

val CdgRed = Color(0XFFA8000B)
val CdgDangerLight = Color(0XFFFCE7E7)

val CdgGrey = Color(0XFFCFCFCF)
val CdgLightGrey = Color(0xFFF5F7F8)
val CdgMediumGrey = Color(0xFFF5F5F5)
val CdgWhiteGrey = Color(0xFFCFCFCF)
val CdgGrey4 = Color(0xFF3E3E3E)
val CdgDark = Color(0xFF254093)
val CdgTitle = Color(0xFF080C4E)
val CdgSubTitle = Color(0xFF333333)
val CdgBgGrey = Color(0xFFF5F6F7)
val CdgDividerColor = Color(0XFFEBECEC)
val CdgStatusPending = Color(0XFF9B9B9B)
/**
 * Taken from CdgZigColor rather than a literal, so it follows whatever that design-system value
 * holds.
 */
val CdgHeaderBg = CdgZigColor.color02
val CdgGreen = Color(0XFF00847F)
val CdgImgShadow = Color(0XFFEDF4FF)
val CdgDividerSecondary = Color(0XFFEAEAEA)
val CdgStrokeColor = Color(0xFFE6E6E6)
val CdgTextGrey = Color(0xFFB4B4B4)
val CdgCardBg = Color(0xFFF7F8F9)
val CdgMainBg = Color(0xFFE5E5E5)
val CdgTitleBlue = Color(0xFF012158)
val CdgSecondaryBue = Color(0xFF009EDA)
val CdgBlueShade = Color(0xFF678ECF)
val CdgLightBlue = Color(0xFFD1E9FF)
val CdgSecondaryOrange = Color(0xFFEF631A)
val CdgSecondaryYellow = Color(0xFFFFC107)
val CdgGreyShade40 = Color(0xFFB4B4B4)
val CdgLinkBlue = Color(0xFF009EDA)
val CdgLightGreen = Color(0xFF159A00)

val CdgGreyBackground = Color(0xFFF7F8F9)
val CdgYellowNoteBackground = Color(0XFFFFFAEB)
val GrayishBackground = Color(0xFFF5F7F8)
val DividerForGrayish = Color(0xFFE6E6E6)
val CdgSecondaryRed = Color(0xFFE31617)
val CdgTertiaryRed = Color(0xFFB42318)
val ShimmerGrey = Color(0xFFEBEBEB)
val CdgLinkLight = Color(0xFFE3F6FD)
val CdgLinkDefault = Color(0xFF007DB8)

val CdgTextSecondary = Color(0xFF424D57)
val CdgTextColorGray = Color(0xFF424D57)
val CdgLightPinkBackground = Color(0xFFF1ECFE)
val CdgBorderOpaque = Color(0xFFE8E8E8)
val CdgLightGreenBackground = Color(0XFF01844D)
val CdgDarkBlueBackground = Color(0xFF313B44)
val CdgButtonSecondary = Color(0xFFF0F5FF)
/**
 * Alpha byte 0x73 is 115 of 255, so this dark grey sits at about 45% opacity.
 */
val OverlayPrimary = Color(0x73212121)
val CdgWarning = Color(0XFFFFD14D)
val CdgDangerSurface = Color(0xFFFFF7F7)
val CdgWarningSurface = Color(0XFFFCF8EC)
val CdgSuccessSurface = Color(0xFFF5FFF3)
val CdgAddressSearchBorder = Color(0XFFECEAED)
val CdgStatusSuccessContainer = Color(0XFFF1FFE9)


@Composable
fun Colors.compositedOnSurface(alpha: Float): Color {
    // Returns primary at the given alpha, already blended onto surface. With an opaque surface the
    // result is opaque. For example, alpha 0.12 yields a color that is 12% primary and 88%
    // surface.
    return primary.copy(alpha).compositeOver(surface)
}

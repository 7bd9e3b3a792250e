/*
 * Defines the colour palette as companion-object constants, read as CdgZigColor.blue600 without an
 * instance. Raw named colours come first. The numbered tokens and Material role names after them
 * only alias those named colours, so changing a raw value changes every alias that points at it.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.graphics.Color

abstract class CdgZigColor {

    /**
     * Each Color is built from a 32-bit ARGB literal whose first hex pair is alpha, so 0xFF means
     * fully opaque.
     */
    companion object {
        val blue50 = Color(0xFFEFF8FF)
        val blue600 = Color(0xFF0367FC)
        val blue100 = Color(0xFFE7F1FF)
        val blue200 = Color(0xFFAFCFFE)
        val blue300 = Color(0xFF84B6FF)
        val blue400 = Color(0xFF579BFE)
        val blue500 = Color(0xFF3785FF)
        /**
         * Alias, so blue is always the same colour as blue600.
         */
        val blue = blue600
        val navy = Color(0xFF002864)
        val grey33 = Color(0xFF333333)
        val grey21 = Color(0xFF212121)
        /** Colour of body and title text on light surfaces. */
        val textPrimary = grey21
        val greyF7 = Color(0xFFF7F8F9)
        val greyE6 = Color(0xFFE6E6E6)
        val greyB4 = Color(0xFFB4B4B4)
        val grey75 = Color(0xFF757575)
        val grey3E = Color(0xFF3E3E3E)
        val white = Color(0xFFFFFFFF)
        val cyan = Color(0xFF009EDA)
        val orange = Color(0xFFEF631A)
        val red = Color(0xFFE31617)
        val amber = Color(0xFFFFC107)
        val green = Color(0xFF159A00)
        /**
         * Same RGB as grey33 but with alpha 0x73 instead of 0xFF, so it blends with what is drawn
         * beneath.
         */
        val grey33Translucent = Color(0x73333333)
        /**
         * Same ARGB value as greyF7 but a separate name, so editing one leaves the other
         * unchanged.
         */
        val offWhite = Color(0xFFF7F8F9)
        val greyE5 = Color(0xFFE5E5E5)
        val blueGreyLight = Color(0xFFE2E5E9)
        val blueGreyDark = Color(0xFF424D57)
        val lightGreen = Color(0xFFE2F1DF)
        val darkGreen = Color(0xFF256020)
        val grey63 = Color(0xFF636363)
        val darkNavy = Color(0xFF080C4E)
        val greyC4 = Color(0xFFC4C4C4)
        val darkCyan = Color(0xFF007DB8)
        val lightRed = Color(0xFFF97066)
        val darkOrange = Color(0xFFC75300)
        val darkRed = Color(0xFFC44041)
        val lightCyan = Color(0xFFD6F4FF)
        val greyE8 = Color(0xFFE8E8E8)
        val paleBlue = Color(0xFFF0F5FF)
        val paleLavender = Color(0xFFF1ECFE)

        // Numbered design tokens, each one of the named colours above
        val color01 = navy
        val color02 = blue600
        val color03 = blue100
        val color04 = blue50
        val color05 = grey75
        val color06 = greyB4
        val color07 = cyan
        /**
         * color01, color08 and color09 all resolve to navy. Likewise, color20, color23 and color27
         * are red, color05 and color15 are grey75, and color06 and color14 are greyB4. Editing one
         * named colour therefore moves several tokens at once.
         */
        val color08 = navy
        val color09 = navy
        val color10 = grey21
        val color11 = grey33
        val color12 = greyF7
        val color13 = greyE6
        val color14 = greyB4
        val color15 = grey75
        val color16 = grey63
        val color17 = white
        val color18 = grey3E
        val color19 = blueGreyLight
        val color20 = red
        val color21 = lightGreen
        val color22 = darkGreen
        val color23 = red
        val color24 = orange
        val color25 = amber
        val color26 = green
        val color27 = red
        val color28 = lightRed
        val color29 = offWhite
        val color30 = darkOrange
        val color31 = darkRed
        val color32 = greyE5
        val color33 = darkCyan
        val color34 = blueGreyDark
        val color35 = blue400
        val color36 = blue300
        val color37 = lightCyan
        val color38 = paleBlue
        val color39 = blue200
        val color40 = paleLavender

        // Material colour-scheme roles of the high-contrast theme
        val Primary = blue600
        /**
         * Each On role is the colour drawn over its matching role, e.g. white content on the
         * blue600 Primary.
         */
        val OnPrimary = white
        val PrimaryContainer = blue100
        val OnPrimaryContainer = navy
        val Secondary = navy
        val OnSecondary = white
        val OnError = white
    }
}

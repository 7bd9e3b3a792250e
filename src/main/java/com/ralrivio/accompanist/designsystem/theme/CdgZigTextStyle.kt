/*
 * Defines the app's text styles as fixed TextStyle values on a companion object, so callers read
 * them as CdgZigTextStyle.bodyLarge without an instance. Each style sets a size, a weight, a line
 * height and one of two private font families, and Compose picks the font file in that family
 * whose weight and style match. Several styles hold identical values under different names, yet
 * each is a separate object, so editing one leaves its twins unchanged.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.R

abstract class CdgZigTextStyle {
    companion object {
        /**
         * The weight a style asks for picks the file: Normal gives font_alternate, Medium gives
         * font_body, Medium italic gives font_body_italic, SemiBold gives font_label and W700
         * gives font_title. No style below sets Normal or italic, so those two files are reached
         * only when a caller overrides the weight or style.
         */
        private val fontFamily = FontFamily(
            Font(R.font.font_alternate, FontWeight.Normal),
            Font(R.font.font_body, FontWeight.Medium),
            Font(R.font.font_body_italic, FontWeight.Medium, FontStyle.Italic),
            Font(R.font.font_label, FontWeight.SemiBold),
            Font(R.font.font_title, FontWeight.W700)
        )

        /** The display face, kept apart because it shares its weight with the title face. */
        private val displayFontFamily = FontFamily(
            Font(R.font.font_display, FontWeight.Bold)
        )


        /**
         * Display face at 32 over 48, so each line is 1.5 times the font size; displayMedium (28
         * over 42) and headlineSmall (20 over 30) keep that ratio.
         */
        val headlineLarge = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily,
            lineHeight = 48.sp
        )
        val displayMedium = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily,
            lineHeight = 42.sp
        )
        val headlineSmall = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily,
            lineHeight = 30.sp
        )
        /**
         * W700 in fontFamily resolves to font_title, and titleSmall below uses the same face at 14
         * over 20.
         */
        val titleLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            fontFamily = fontFamily,
            lineHeight = 24.sp
        )
        val titleSmall = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
            fontFamily = fontFamily,
            lineHeight = 20.sp
        )
        val bodyLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            lineHeight = 24.sp,
        )
        /**
         * Same size and line height as bodyLarge, but SemiBold switches the face from font_body to
         * font_label.
         */
        val bodyLargeSemiBold = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 24.sp,
        )
        val bodyMedium = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            lineHeight = 20.sp
        )
        /** Hint text in an empty field: the body face at 14 over 20. */
        val placeholder = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            lineHeight = 20.sp
        )
        /**
         * Holds the same values as labelLarge and subtitleSmall, and all three use font_label at
         * 14 over 20.
         */
        val bodyMediumSemiBold = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 20.sp
        )
        val labelLarge = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 20.sp
        )
        val labelLargeBold = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
            fontFamily = fontFamily,
            lineHeight = 20.sp
        )

        val labelMedium = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 18.sp
        )
        val labelMediumBold = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.W700,
            fontFamily = fontFamily,
            lineHeight = 18.sp
        )

        val labelSmall = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 16.sp
        )

        /**
         * One sp larger than labelSmall with the same SemiBold weight and 16 sp line height, so
         * its lines sit slightly tighter.
         */
        val labelSmallMedium = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 16.sp
        )

        val labelSmallBold = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.W700,
            fontFamily = fontFamily,
            lineHeight = 16.sp
        )

        /**
         * SemiBold at 16 over 24, the same metrics as bodyLargeSemiBold.
         */
        val titleMedium = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 24.sp
        )
        val subtitleSmall = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 20.sp
        )
        /**
         * captionSmall below repeats these values exactly, and labelMedium matches them too.
         */
        val captionMedium = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 18.sp
        )
        val captionSmall = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            lineHeight = 18.sp
        )
        /**
         * FontWeight.Bold is W700, so in fontFamily this style resolves to font_title and renders
         * like titleLarge; captionLarge does the same at 12 over 18.
         */
        val subtitleLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            lineHeight = 24.sp
        )
        val captionLarge = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            lineHeight = 18.sp
        )
        /**
         * Line height equals font size here and in displayExtraLarge and headlineMedium, which
         * leaves no extra leading, so wrapped lines sit close together.
         */
        val displayLarge = TextStyle(
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily,
            lineHeight = 48.sp
        )
        val displayExtraLarge = TextStyle(
            fontSize = 56.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily,
            lineHeight = 56.sp
        )
        val headlineMedium = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily,
            lineHeight = 24.sp
        )
        /**
         * Medium weight selects font_body, and 21 over 14 gives a 1.5 ratio, unlike bodyMedium's
         * 20.
         */
        val overline = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            lineHeight = 21.sp
        )
    }
}

package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/**
 * Represents the colors that will be applied to texts, icons and background of a Tooltip.
 *
 * @param contentTextColor The color applied to title and description
 * @param containerColor The color applied to background
 * @param contentSubtitleColor The color applied to the subtitle, null by default
 * @param leftButtonBackgroundColor The color applied to the background of the left button
 * @param leftButtonTextColor The color applied to the text of the left button
 * @param rightButtonBackgroundColor The color applied to the background of the right button
 * @param rightButtonTextColor The color applied to the text of the right button
 * @param closeIconColor The color of the close icon
 */
@Stable
data class CdgZigTooltipColors(
    val contentTextColor: Color,
    val containerColor: Color,
    val contentSubtitleColor: Color? = null,
    val closeIconColor: Color,
    val leftButtonBackgroundColor: Color,
    val leftButtonTextColor: Color,
    val rightButtonBackgroundColor: Color,
    val rightButtonTextColor: Color,
) {
    /**
     * Positional arguments follow the declaration order, not the KDoc order: content text,
     * container, subtitle, close icon, left button background, left button text, right button
     * background, right button text. closeIconColor is fourth, ahead of the button colors.
     * subtitledColors names its third argument in place, so the positional ones after it still
     * line up. Each preset is built once, when the companion is first accessed.
     */
    companion object {
        /**
         * Uses [Color17] for texts and the close icon, [Color02] for the container;
         * the right button swaps the left button's colors.
         */
        val plainColors: CdgZigTooltipColors =
            CdgZigTooltipColors(
                CdgZigColor.color17,
                CdgZigColor.color02,
                null,
                CdgZigColor.color17,
                CdgZigColor.color02,
                CdgZigColor.color17,
                CdgZigColor.color17,
                CdgZigColor.color02
            )

        /**
         * Uses [Color09] for texts and the close icon, [Color17] for the container;
         * the right button swaps the left button's colors.
         */
        val altColors: CdgZigTooltipColors =
            CdgZigTooltipColors(
                CdgZigColor.color09,
                CdgZigColor.color17,
                null,
                CdgZigColor.color09,
                CdgZigColor.color17,
                CdgZigColor.color02,
                CdgZigColor.color02,
                CdgZigColor.color17
            )

        /**
         * Uses [Color17] for texts and the close icon, [Color11] for the container and [Color14] for the subtitle;
         * the right button swaps the left button's colors.
         */
        val subtitledColors: CdgZigTooltipColors =
            CdgZigTooltipColors(
                CdgZigColor.color17,
                CdgZigColor.color11,
                contentSubtitleColor = CdgZigColor.color14,
                CdgZigColor.color17,
                CdgZigColor.color11,
                CdgZigColor.color17,
                CdgZigColor.color17,
                CdgZigColor.color11
            )
    }
}

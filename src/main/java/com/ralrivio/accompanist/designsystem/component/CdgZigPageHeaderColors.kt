package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/**
 * Represents the container and content colors used in a page header.
 *
 * @property containerColor the header container color.
 * @property contentColor the header content color (text, icon, etc.)
 * @constructor create an instance with arbitrary colors.
 */
@Immutable
data class CdgZigPageHeaderColors(
    val containerColor: Color,
    val contentColor: Color
) {
    companion object {
        /**
         * @return the default page header container and content colors used in a
         * page header.
         */
        val default: CdgZigPageHeaderColors
            get() = defaultColors

        /**
         * Declared after default, which works only because default is a getter; a plain
         * initializer there would read this before it is set. Every read returns this one
         * instance.
         */
        private val defaultColors = CdgZigPageHeaderColors(
            containerColor = CdgZigColor.color12,
            contentColor = CdgZigColor.color10,
        )
    }
}

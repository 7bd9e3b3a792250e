/*
 * Holds the backdrop and spinner colors for the circular loading indicator, plus one shared
 * default pair.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

data class CdgZigCircularLoadingColors(
    val backGroundColor: Color,
    val progressColor: Color
) {
    companion object {
        /**
         * The default backdrop is translucent black laid over the content.
         */
        val defaults = CdgZigCircularLoadingColors(
            backGroundColor = Color(0x33000000),
            progressColor = CdgZigColor.color02,
        )
    }
}

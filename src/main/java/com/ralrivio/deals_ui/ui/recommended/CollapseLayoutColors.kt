package com.ralrivio.deals_ui.ui.recommended

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette

/** The colours of the deal lists' collapsing header: its [background] and its [content] (back icon, title). */
data class CollapseLayoutColors(val background: Color, val content: Color) {
    companion object {
        @Composable
        fun defaults(): CollapseLayoutColors = CollapseLayoutColors(background = ColorPalette.background, content = ColorPalette.text)
    }
}

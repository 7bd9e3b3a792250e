package com.ralrivio.cdg_comfortconnect.ui.home.components

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.ralrivio.core.compose.theme.CdgTitleBlue

/** PageHeader's background (container) and its icon and text colour (content). */
@Immutable
data class PageHeaderColors(val containerColor: Color, val contentColor: Color) {
    companion object {
        val Default = PageHeaderColors(containerColor = Color.White, contentColor = CdgTitleBlue)
    }
}

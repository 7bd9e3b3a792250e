/*
 * Renders the state's text as a full-width text block. It uses the theme's content padding, a
 * default block style and the body text colour.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.BookingDetailState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.TextBlock
import unnamed.TextBlockStyle

internal data class TextContent(
    private val state: BookingDetailState
) {
    @Composable
    fun content() {
        // These arguments are positional, so reordering them would pass the values to different
        // TextBlock parameters.
        TextBlock(
            Modifier
                .fillMaxWidth()
                .padding(AppTheme.cdgZigSpacing.contentPadding),
            state.text,
            TextBlockStyle(),
            ColorPalette.bodyTextColor(),
        )
    }
}

/*
 * Draws one circle in the divider color; with the default radius and center, it fills the smaller
 * canvas dimension.
 */
package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.compose.ui.graphics.drawscope.DrawScope

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
internal object DividerCanvas : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        drawCircle(ColorPalette.divider)
    }
}

package com.obsatix.comfort.shopfront.home

import androidx.compose.ui.graphics.Color

/**
 * Default color callback for the scrollable content; does nothing.
 */
internal object ScrollableContentColorPicker : ((Color) -> Unit) {
    /**
     * Ignores the color, so passing this object drops every color update.
     */
    override fun invoke(color: Color) {
    }
}

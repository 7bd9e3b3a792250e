package com.obsatix.comfort.shopfront.home

import androidx.compose.ui.graphics.Color

/**
 * Default color callback for the collapsing ads header; does nothing.
 */
internal object CollapsingAdsHeaderColorPicker : ((Color) -> Unit) {
    /**
     * Ignores the color, so passing this object drops every color update.
     */
    override fun invoke(color: Color) {
    }
}

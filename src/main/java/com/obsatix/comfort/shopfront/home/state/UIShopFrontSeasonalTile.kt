package com.obsatix.comfort.shopfront.home.state

import androidx.compose.ui.graphics.Color

/**
 * UI-ready seasonal tile model for rendering in the UI layer.
 * Colour values are pre-parsed to [Color] and opacity is exposed as [Float].
 */
data class UIShopFrontSeasonalTile (
    val text: String,
    val textColor: Color,
    val textboxBackgroundColor: Color,
    val textboxOpacity: Float,
    val backgroundImage: String?,
)

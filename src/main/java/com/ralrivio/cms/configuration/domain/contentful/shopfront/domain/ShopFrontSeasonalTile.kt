/*
 * Seasonal tile text with optional colors and background image, plus textbox opacity and
 * updatedAt.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.domain

data class ShopFrontSeasonalTile(
    val text: String,
    val textColor: String?,
    val textboxBackgroundColor: String?,
    val textboxOpacity: Float,
    val backgroundImage: String?,
    val updatedAt: Long
)

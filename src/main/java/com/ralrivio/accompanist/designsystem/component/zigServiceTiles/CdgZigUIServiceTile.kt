package com.ralrivio.accompanist.designsystem.component.zigServiceTiles

/**
 * Describes one service tile: width and height are its span in grid columns and rows, and weight
 * picks its shape; optional test ids override title-derived ones.
 */
data class CdgZigUIServiceTile(
    val width: Int,
    val height: Int,
    val weight: Int,
    val title: String,
    val subtitle: String,
    val enable: Boolean,
    val comingSoon: Boolean = false,
    val imageUrl: String,
    val key: String,
    val action: String,
    val testIdForTitle: String? = null,
    val testIdForService: String? = null,
    val testIdForSubtitle: String? = null,
    val new: Boolean = false,
)

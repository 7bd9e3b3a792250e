package com.ralrivio.accompanist.designsystem.component.list

/**
 * Texts of one CdgZigInteractiveItem row: a title with an optional subtitle on the left and an
 * optional title/subtitle pair on the right. Blank optional texts are not shown.
 */
data class CdgZigInteractiveItemUiData(
    val title: String,
    val subtitle: String? = null,
    val trailingTitle: String? = null,
    val trailingSubtitle: String? = null,
)

/*
 * Describes one tab tile: its label, optional leading, top and trailing icons, enabled flag and
 * click callback.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.graphics.vector.ImageVector

data class CdgZigTabV2TileData(
    val onClick: ((v: Any?) -> Unit),
    val enabled: Boolean,
    val text: String,
    val leadingIcon: ImageVector? = null,
    val toppingIcon: ImageVector? = null,
    val trailingIcon: ImageVector? = null,
    val testIdForTabItem: String? = null,
)

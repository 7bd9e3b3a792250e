/*
 * Describes a tab tile with only a label, enabled flag and callback.
 */
package com.ralrivio.accompanist.designsystem.component

data class CdgZigTabV3TileData(
    val onClick: ((v: Any?) -> Unit),
    val enabled: Boolean,
    val text: String,
)

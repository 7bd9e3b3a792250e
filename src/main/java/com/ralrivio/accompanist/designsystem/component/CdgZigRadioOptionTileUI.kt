/*
 * Holds the display data and the selected state for a single radio option tile.
 */
package com.ralrivio.accompanist.designsystem.component

data class CdgZigRadioOptionTileUI(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val optionValue: String? = null,
    val selectedOption: Boolean = false
)

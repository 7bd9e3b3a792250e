/*
 * Bundles the three styling values NumberPicker passes to ListItemPicker into one value.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal data class Properties(
    val dividersColor: Color,
    val selectedTextColor: Color,
    val textStyle: TextStyle
)

/*
 * Adapts an integer range to ListItemPicker by turning the range into a list and bundling the
 * colours and text style into one ListItemPickerStyle.
 */
package com.ralrivio.cdg_comfortconnect.ui.common.number_picker

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Colour defaults to the theme's onSurface and text style to the ambient style, while
 * backgroundColor has no default and must be supplied.
 */
@Composable
fun NumberPicker(
    modifier: Modifier = Modifier,
    format: (Int) -> String = { it.toString() },
    value: Int,
    onValueChange: (Int) -> Unit,
    color: Color = MaterialTheme.colors.onSurface,
    range: Iterable<Int>,
    backgroundColor:Color,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // toList materialises any Iterable, so 1..3 becomes [1, 2, 3] and is rebuilt on every
    // recomposition.
    ListItemPicker(modifier, format, value, onValueChange, ListItemPickerStyle(color,backgroundColor,textStyle), range.toList())
}

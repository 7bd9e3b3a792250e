/*
 * NumberPicker converts the given Iterable range to a list and bundles the divider color, selected
 * text color and text style into one Properties value. It then hands these, with the value,
 * callback and formatter, to ListItemPicker.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun NumberPicker(
    modifier: Modifier = Modifier,
    toText: (value: Int) -> String = { it.toString() },
    value: Int,
    onValueChange: (Int) -> Unit,
    dividersColor: Color = MaterialTheme.colors.primary,
    range: Iterable<Int>,
    selectedTextColor: Color,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // range.toList() runs on every call of this composable, so a range such as 0..100000 builds a
    // new 100001-element list each time.
    ListItemPicker(
        modifier = modifier,
        toText = toText,
        value = value,
        onValueChange = onValueChange,
        properties = Properties(
            dividersColor = dividersColor, textStyle = textStyle, selectedTextColor = selectedTextColor
        ),
        range = range.toList(),
    )
}

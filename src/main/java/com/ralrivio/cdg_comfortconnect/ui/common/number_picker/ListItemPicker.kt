/*
 * Draws a three-row picker: the item before value, value itself and the item after, each looked up
 * by index in list. Rows past either end of the list show empty text.
 */
package com.ralrivio.cdg_comfortconnect.ui.common.number_picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A list picker's text colour, background and text style. */
data class ListItemPickerStyle(val color: Color, val backgroundColor: Color, val textStyle: TextStyle)

/** Picks one item of [list]: the chosen item between its neighbours, and a tap on a neighbour chooses it. */
@Composable
fun <T> ListItemPicker(
    modifier: Modifier = Modifier,
    label: (T) -> String = { it.toString() },
    value: T,
    onValueChange: (T) -> Unit,
    style: ListItemPickerStyle,
    list: List<T>,
) {
    // If value is not in list, index is -1, so rows -2 to 0 are drawn: two blanks and list[0].
    // list[0] is then a dimmed neighbour that can be tapped, and no item shows as chosen.
    val index = list.indexOf(value)
    Column(modifier.background(style.backgroundColor), horizontalAlignment = Alignment.CenterHorizontally) {
        for (i in index - 1..index + 1) {
            val item = list.getOrNull(i)
            // Only a real neighbour can be tapped; the chosen row and blank rows cannot.
            // Neighbours are drawn at 40% alpha.
            Text(
                text = item?.let(label).orEmpty(),
                modifier = Modifier.padding(8.dp)
                    .then(if (item != null && i != index) Modifier.clickable { onValueChange(item) } else Modifier),
                color = if (i == index) style.color else style.color.copy(alpha = 0.4f),
                style = style.textStyle,
            )
        }
    }
}

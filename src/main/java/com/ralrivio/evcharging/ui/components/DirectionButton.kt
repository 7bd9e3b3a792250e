package com.ralrivio.evcharging.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ralrivio.evcharging.ui.theme.AccentColor
import com.ralrivio.evcharging.ui.theme.ClearTextColor

/** Round button that opens directions to a station; [clickEvent] runs on tap. */
@Composable
fun DirectionButton(modifier: Modifier = Modifier, clickEvent: () -> Unit) {
    IconButton(onClick = clickEvent, modifier = modifier) {
        Icon(imageVector = Icons.Filled.Place, contentDescription = null, tint = AccentColor)
    }
}

/** The clear ("x") icon of a search field. */
@Composable
fun SearchClearIcon(tint: Color = ClearTextColor) {
    Icon(imageVector = Icons.Filled.Clear, contentDescription = null, tint = tint)
}

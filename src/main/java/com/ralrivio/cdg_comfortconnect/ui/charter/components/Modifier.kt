package com.ralrivio.cdg_comfortconnect.ui.charter.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.dialog.CustomDialogPosition

// Lays the content out over the full available space and pins it to the top or bottom edge, above siblings.
fun Modifier.customDialogModifier(position: CustomDialogPosition): Modifier {
    // Positions other than TOP and BOTTOM measure the content but place nothing.
    return this.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(constraints.maxWidth, constraints.maxHeight) {
            when (position) {
                CustomDialogPosition.TOP -> {
                    placeable.place(0, 0, 10f)
                }

                CustomDialogPosition.BOTTOM -> {
                    // The content's bottom edge meets the slot's bottom edge: a maxHeight of 800
                    // and a height of 200 give y = 600.
                    placeable.place(
                        x = 0, y = constraints.maxHeight - placeable.height, zIndex = 10f
                    )
                }

                else -> {}
            }
        }
    }
}

package com.ralrivio.evcharging.ui.common

/** Where customDialogModifier places a dialog's content: bottom, top or centre of the screen. */
enum class CustomDialogPosition {
    BOTTOM,
    TOP,
    CENTER,
}

package com.ralrivio.evcharging.ui.theme

import androidx.compose.ui.unit.dp

/** Margins and button heights of the EV charging screens. */
object DefaultDimens {
    val margin = 16.dp
    val buttonHeight = 48.dp
}

object AppDimens {
    val buttonHeight = DefaultDimens.buttonHeight
}

object ButtonDimensions {
    val height = DefaultDimens.buttonHeight
}

object ButtonSize {
    val height = DefaultDimens.buttonHeight
}

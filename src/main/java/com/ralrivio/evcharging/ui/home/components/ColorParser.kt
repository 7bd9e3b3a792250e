package com.ralrivio.evcharging.ui.home.components

import androidx.compose.ui.graphics.Color

/** A colour string from the CMS ("#RRGGBB" or "#AARRGGBB") as a Compose colour. */
object ColorParser {
    fun parse(value: String): Color = Color(android.graphics.Color.parseColor(value))
}

/*
 * Defines shadow presets as a sealed class of singleton objects, each pairing a translucent black
 * colour with x and y offsets.
 */
package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class CdgZigShadow(val color: Color, val offsetX: Dp, val offsetY: Dp) {

    /**
     * A negative y offset casts this shadow above the element instead of below.
     */
    object TopShadow : CdgZigShadow(Color(0x14000000), 0.dp, (-2).dp)
    object MediumShadow : CdgZigShadow(Color(0x29000000), 0.dp, 2.dp)
    object LightShadow : CdgZigShadow(Color(0x14000000), 0.dp, 2.dp)
    object HighShadow : CdgZigShadow(Color(0x29000000), 0.dp, 4.dp)
}

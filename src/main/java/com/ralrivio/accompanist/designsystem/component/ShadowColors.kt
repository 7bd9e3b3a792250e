package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/**
 * Colour sets of the circular floating button; each also picks the drop shadow the button casts.
 */
enum class ShadowColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
) {
    Default(CdgZigColor.color17, CdgZigColor.color02, CdgZigColor.color12, CdgZigColor.color14),
    Yellow(CdgZigColor.color25, CdgZigColor.color10, CdgZigColor.color12, CdgZigColor.color14),
}

package com.ralrivio.accompanist.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * One button of CdgZigContactDetailsButton: its icon tinted [iconTint], [label] as its spoken
 * description and click value, and a divider of [dividerColor] after it (none when null).
 */
data class ContactButton(
    val id: String,
    @DrawableRes val iconRes: Int,
    val label: String,
    val iconTint: Color,
    val dividerColor: Color? = null,
)

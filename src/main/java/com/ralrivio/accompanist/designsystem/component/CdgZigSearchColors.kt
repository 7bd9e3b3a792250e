/*
 * Groups the colors for a search field's text, placeholder, background, border and two icons.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.graphics.Color

internal data class CdgZigSearchColors(
    val contentColor: Color,
    val holderColor: Color,
    val containerColor: Color,
    val borderColor: Color,
    val searchIconColor: Color,
    val cleanupIconColor: Color
)

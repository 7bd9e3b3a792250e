/*
 * Holds how long an auto-close lasts, in milliseconds, and its progress colour, defaulting to five
 * seconds.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.ui.graphics.Color

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

data class ShouldAutoCloseable internal constructor(
    val durationInMillis: Long = 5000L,
    val progressColor: Color = CdgZigColor.color17
)

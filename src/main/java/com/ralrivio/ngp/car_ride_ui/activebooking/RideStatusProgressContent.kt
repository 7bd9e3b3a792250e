/*
 * Shows the full-width linear gradient bar animation only while show is true; when it is false,
 * nothing is composed.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.ngp.car_ride_ui.activebooking.compose.LinearGradientBarAnimation

@Composable
internal fun RideStatusProgressContent(
    show: Boolean
) {
    if (!show) return

    LinearGradientBarAnimation(
        modifier = Modifier.Companion.fillMaxWidth()
    )
}

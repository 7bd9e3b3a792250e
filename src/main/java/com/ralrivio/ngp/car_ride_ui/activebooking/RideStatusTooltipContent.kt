/*
 * Shows the ride status tooltip with autoShow on, but only when its text is present. Null, empty
 * or whitespace-only text composes nothing.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.compose.runtime.Composable

import com.ralrivio.ngp.car_ride_ui.activebooking.compose.RideStatusInfoWithTooltip

@Composable
internal fun RideStatusTooltipContent(
    tooltip: String?
) {
    if (tooltip.isNullOrBlank()) return

    RideStatusInfoWithTooltip(
        message = tooltip,
        autoShow = true,
    )
}

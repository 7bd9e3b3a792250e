/*
 * Compose lambda that renders CPOptInBanner with a fixed message and a button that does nothing.
 */
package com.ralrivio.ngp.car_ride_ui.booking.compose

import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit = {
    CPOptInBanner(
        message = "This is test message",
        onButtonClick = {}
    )
}

/*
 * Renders TripNumberSection with a sample trip number and a copy handler that does nothing.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.runtime.Composable

internal val tripNumberSectionLambda1 = @Composable {
    TripNumberSection(
        tripNumber = "123456789",
        onCopyClick = { }
    )
}

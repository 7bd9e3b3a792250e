/*
 * Renders TripLocationSection once, on a fixed background, with a sample title and destination.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal val tripLocationSectionLambda1 = @Composable {
    Column (modifier = Modifier.background(Color(0xFFF5F5F5))) {
        // Only title and destination are supplied here.
        TripLocationSection(
            title = "5 Changi Business Park Central 1, Changi City Point",
            destination = "1 Harbourfront Walk, VivoCity",
        )
    }
}

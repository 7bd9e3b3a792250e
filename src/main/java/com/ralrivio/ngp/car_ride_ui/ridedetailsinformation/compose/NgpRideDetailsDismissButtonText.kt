/*
 * Draws only the localized text of the ride details dismiss button, so the button itself and its
 * click handling stay with the caller.
 */
package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.ngp.car_ride_ui.R

@Composable
internal fun NgpRideDetailsDismissButtonText() {
    Text(text = stringResource(R.string.ride_information_dismiss_button_text))
}

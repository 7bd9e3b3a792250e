/*
 * Shows the location-unavailable close string as a Text in default color and style, with no click
 * handling.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.ngp.car_ride_ui.R

@Composable
internal fun PickupDropOffUnavailableCloseText() {
    Text(text = stringResource(id = R.string.location_unavailable_close))
}

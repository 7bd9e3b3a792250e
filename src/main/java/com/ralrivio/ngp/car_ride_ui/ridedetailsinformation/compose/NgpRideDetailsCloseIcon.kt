/*
 * Close icon for the ride details UI, tagged with a test id from string resources.
 */
package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

@Composable
internal fun NgpRideDetailsCloseIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close_16),
        contentDescription = null,
        modifier = Modifier.testIdTag(stringResource(R.string.test_id_btn_close)),
    )
}

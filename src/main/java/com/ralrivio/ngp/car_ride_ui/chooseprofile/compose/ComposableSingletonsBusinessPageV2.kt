/*
 * Holds a composable lambda that draws BusinessPageV2 with a default ChooseProfileViewState and
 * ignores profile-ID changes.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile.compose

import androidx.compose.runtime.Composable
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewState

internal val businessPageV2Sample =
    @Composable {
        BusinessPageV2(
            state = ChooseProfileViewState(),
            onHasProfileIDChange = {},
        )
    }

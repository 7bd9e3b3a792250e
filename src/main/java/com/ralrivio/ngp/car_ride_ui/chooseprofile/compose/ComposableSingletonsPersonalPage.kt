/*
 * Holds a composable lambda that draws PersonalPage with its own local selection state and ignores
 * profile-ID changes.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal val personalPageSample =
    @Composable {
        PersonalPage(
            isTnCSelected = remember { mutableStateOf(false) },
            onHasProfileIDChange = {},
        )
    }

/*
 * Calls resetEverything on the view model once when composed; the constant key stops
 * recompositions from repeating it.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel

@Composable
internal fun StationDetailReset(stationDetailViewModel: StationDetailViewModel) {
    LaunchedEffect(true) {
        stationDetailViewModel.resetEverything()
    }
}

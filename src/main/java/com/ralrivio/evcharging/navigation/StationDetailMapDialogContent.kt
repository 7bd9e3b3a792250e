/*
 * Shows a map-app picker dialog for a station. The station comes from the entry's arguments, and
 * the view model is asked once to load its map data. The dialog renders only after the collected
 * mapList is non-empty. Dismissing it pops the back stack.
 */
package com.ralrivio.evcharging.navigation

import com.ralrivio.evcharging.ui.common.toMapAppData

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.ralrivio.evcharging.ui.common.MapViewPopUpContainer
import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import com.ralrivio.evcharging_data.model.StationUIModel

import org.koin.androidx.compose.koinViewModel

@Composable
internal fun StationDetailMapDialogContent(
    actions: MainActions,
    backStackEntry: NavBackStackEntry,
) {
    // A missing argument or a value of another type gives null rather than a cast exception.
    val stationData =
        backStackEntry
            .arguments
            ?.get("station_data") as? StationUIModel

    // Kept across recompositions by remember and passed as shouldOpen; nothing in this function
    // changes it.
    val isLoading = remember { mutableStateOf(true) }

    val stationDetailViewModel: StationDetailViewModel =
        koinViewModel<StationDetailViewModel>()

    val mapDialogUiState by stationDetailViewModel.mapData.collectAsState()

    LaunchedEffect(Unit) {
        loadStationMap(stationData, stationDetailViewModel)
    }

    // Nothing to show until the map list has been loaded
    if (mapDialogUiState.mapList.isEmpty()) return

    MapViewPopUpContainer(
        shouldOpen = isLoading,
        list = mapDialogUiState.mapList.map { it.toMapAppData() },
        onDismiss = { actions.onPopBackStack() },
    )
}

/*
 * Connects HomeViewModel and a user-location flow to HomeScreen. It collects the view model's
 * station, empty-data and session flows as Compose state, starts the station and no-data content
 * loads from effects, and passes the results and navigation callbacks down. The session-related
 * callbacks run the caller's action first and then tell the view model that expiry was
 * acknowledged. The expiry dialog is drawn while the session state is EXPIRED.
 */
package com.ralrivio.evcharging.ui.home

import android.location.Location
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.ralrivio.core.compose.SessionExpireDialog
import com.ralrivio.evcharging.ui.common.SessionState
import com.ralrivio.evcharging_data.model.stations.Station
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun HomeRoute(
    homeViewModel: HomeViewModel,
    userLocationFlow: StateFlow<Location?>,
    onSelectStation: (station: Station) -> Unit,
    openMapDirections: (station: Station) -> Unit,
    openFavorites: () -> Unit,
    openList: () -> Unit,
    onEmptyData: () -> Unit,
    navigateToSearch: () -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    val uiState by homeViewModel.uiState.collectAsState()
    val emptyDataState by homeViewModel.emptyState.collectAsState()
    val userLocation by userLocationFlow.collectAsState()
    val isRefreshing by homeViewModel.isRefreshing.collectAsState()

    // Keyed on whether a location is known, so this runs on first composition and again when the
    // location arrives. It reads userLocation at that moment, so stations are reloaded with
    // coordinates once they are available.
    LaunchedEffect(userLocation != null) {
        homeViewModel.getStations(userLocation?.latitude, userLocation?.longitude)
    }
    // Keyed on Unit, so the no-data content is requested once per entry into composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        homeViewModel.getContentfulNoData()
    }

    val sessionState by homeViewModel.sessionState.collectAsState()
    // The dialog stays in composition for as long as sessionState is EXPIRED. It leaves only when
    // the view model changes that state, which the confirm action requests through
    // onSessionExpiredAcknowledeged.
    if (sessionState == SessionState.EXPIRED) {
        SessionExpireDialog(confirmAction = {
            onSessionExpired()
            homeViewModel.onSessionExpiredAcknowledeged()
        })
    }

    val primaryColor = homeViewModel.primaryColor
    // onRefresh reads userLocation when it is invoked, so a refresh uses the latest collected
    // coordinates, or nulls if no location is known yet.
    HomeScreen(
        toolbarColor = primaryColor,
        uiState = uiState,
        onRefresh = { homeViewModel.getStations(userLocation?.latitude, userLocation?.longitude) },
        errorState = emptyDataState,
        scaffoldState = scaffoldState,
        onSelectStation = onSelectStation,
        openMapDirections = openMapDirections,
        openFavorites = openFavorites,
        openList = openList,
        onSessionExpired = {
            onSessionExpired()
            homeViewModel.onSessionExpiredAcknowledeged()
        },
        onRedirectOnBoard = {
            onRedirectOnBoard()
            homeViewModel.onSessionExpiredAcknowledeged()
        },
        onEmptyData = onEmptyData,
        navigateToSearch = navigateToSearch
    )

}

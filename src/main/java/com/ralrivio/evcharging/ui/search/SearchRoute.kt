/*
 * Connects the search screen to SearchViewModel. The public SearchRoute collects the view model's
 * state flows as Compose state and starts a one-time load of the empty-data content. It then
 * passes the state and the navigation callbacks to a private overload, which forwards them by name
 * to SearchScreen. Each emission from a collected flow recomposes this route. addQuery is handed
 * down as a method reference, so SearchScreen can record queries without holding the view model.
 */
package com.ralrivio.evcharging.ui.search

import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import com.ralrivio.evcharging_data.model.stations.Station
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent

@Composable
fun SearchRoute(
    searchViewModel: SearchViewModel,
    analytics: AnalyticEvent,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    handleEvent: (event: SearchEvent) -> Unit,
    openList: () -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit,
    onBackPressed: () -> Unit,
    onSelectStation: (Station) -> Unit,
    openMapDirections: (Station) -> Unit,
) {
    val state by searchViewModel.state.collectAsState()
    val sessionState by searchViewModel.sessionState.collectAsState()
    val emptyDataState by searchViewModel.emptyState.collectAsState()

    // Keyed on Unit, so the load runs once when SearchRoute enters composition and is not
    // restarted on recomposition. Leaving and re-entering composition runs it again.
    LaunchedEffect(Unit) {
        searchViewModel.getContentfulNoData()
    }

    // Arguments here are positional, so their order must match the private overload's parameter
    // list. Swapping two lambdas of the same type, such as onSessionExpired and onRedirectOnBoard,
    // would still compile.
    SearchRoute(
        searchViewModel.primaryColor,
        state,
        onBackPressed,
        analytics,
        emptyDataState,
        scaffoldState,
        handleEvent,
        openList,
        onSelectStation,
        searchViewModel::addQuery,
        openMapDirections,
        onSessionExpired,
        onRedirectOnBoard
    )
}

@Composable
private fun SearchRoute(
    toolbarColor: String,
    state: SearchState,
    onBackPressed: () -> Unit,
    analytics: AnalyticEvent,
    emptyDataState: EmptyDataState,
    scaffoldState: ScaffoldState,
    handleEvent: (event: SearchEvent) -> Unit,
    openList: () -> Unit,
    onSelectStation: (Station) -> Unit,
    addQueryToDatabase: (String, String, Boolean) -> Unit,
    openMapDirections: (Station) -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit
) {
    SearchScreen(
        toolbarColor,
        state,
        emptyDataState,
        scaffoldState,
        openList = openList,
        onBackPressed = onBackPressed,
        addQueryToDatabase = addQueryToDatabase,
        analytics = analytics,
        handleEvent = handleEvent,
        onSelectStation = onSelectStation,
        openMapDirections = openMapDirections,
        onSessionExpired = onSessionExpired,
        onRedirectOnBoard = onRedirectOnBoard
    )
}

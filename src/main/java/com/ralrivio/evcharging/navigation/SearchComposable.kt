/*
 * Hosts the search destination by logging a screen view once, getting a SearchViewModel from Koin
 * and rendering SearchRoute. Its callbacks pass the back stack entry to MainActions. A chosen
 * station is converted to a StationUIModel before opening the detail screen or the maps dialog,
 * and the selection also records the station's name and address.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

import com.ralrivio.evcharging.ui.search.SearchRoute
import com.ralrivio.evcharging.ui.search.SearchViewModel
import com.ralrivio.evcharging_data.model.StationUIModel

import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.SearchScreenViewedEvent
import com.ralrivio.evcharging.analytics.StationTrackingEvent

class SearchComposable(
    private val analytics: AnalyticEvent,
    private val actions: MainActions,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        LaunchedEffect(Unit) {
            analytics.trackEvent(SearchScreenViewedEvent)
        }
        // Despite the name, this holds the SearchViewModel, and its handleEvent is the route's
        // event sink.
        val stationDetailViewModel: SearchViewModel =
            koinViewModel()
        // In onSelectStation, navigation is requested before the tracking event is sent. Each
        // navigation callback passes entry so MainActions acts relative to this destination.
        SearchRoute(
            stationDetailViewModel,
            analytics = analytics,
            handleEvent = stationDetailViewModel::handleEvent,
            openList = { actions.onNavigateToStationList(entry) },
            onSessionExpired = { actions.handleSessionExpired(entry) },
            onRedirectOnBoard = { actions.onNavigateToOnBoardScreen(entry) },
            onBackPressed = { actions.onPopBackStack() },
            onSelectStation = {
                actions.onNavigateToStationDetail(StationUIModel.run { it.fromStation() }, entry)
                analytics.trackEvent(StationTrackingEvent(stationName = it.name, stationAddress = it.address))
            },
            openMapDirections = { actions.onNavigateToMapsDialog(StationUIModel.run { it.fromStation() }, entry) }
        )
    }
}

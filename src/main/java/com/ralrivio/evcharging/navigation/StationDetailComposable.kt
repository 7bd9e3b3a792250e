/*
 * Shows the station detail destination using the station read from the back stack entry's
 * arguments. A Koin-provided StationDetailViewModel is reset once on entry, and
 * StationDetailsRoute is wired to MainActions. Each callback from the route becomes a navigation
 * call that passes the entry. Choosing a charging point opens the charging screen with redirected
 * set to false.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import com.ralrivio.evcharging.ui.stationdetail.StationDetailsRoute
import com.ralrivio.evcharging_data.model.StationUIModel
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.AnalyticEvents
import timber.log.Timber
import androidx.compose.animation.AnimatedContentScope

internal class StationDetailComposable(
    private val analytics: AnalyticEvent,
    private val actions: MainActions,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Safe cast: a missing or differently typed argument gives a null station instead of
        // throwing, unlike the hard casts in the charging detail screen.
        val station = entry.arguments?.get("station_data") as? StationUIModel
        // Logs the parsed station at debug level, including when it is null.
        Timber.d("StationDetail Data :: $station")
        val stationVM: StationDetailViewModel = koinViewModel()
        // Keyed on Unit, so it runs once per entry into composition.
        LaunchedEffect(Unit) { stationVM.resetEverything() }
        StationDetailsRoute(
            stationUIData = station,
            onBackPressed = { actions.onPopBackStack() },
            analytics = analytics,
            stationDetailViewModel = stationVM,
            directWithMapToStationUIModel = { station ->
                actions.onNavigateToMapsDialog(station, entry)
            },
            onReportStationUIModel = { stationData ->
                actions.onNavigateToStationDetailReportError(entry)
                analytics.trackEvent(AnalyticEvents.STATION_BOOKED)
            },
            onClickHelp = {
                actions.onNavigateToFaq(entry)
            },
            onClickTAndC = { link ->
                actions.onNavigateToTermsAndConditions(entry)
            },
            onSessionExpired = {
                actions.handleSessionExpired(entry)
            },
            onRedirectOnBoard = {
                actions.onNavigateToOnBoardScreen(entry)
            },
            onRedirectChargingView = { station, chargingPoint ->
                actions.onNavigateToChargingScreen(station, chargingPoint, false, entry)
            }
        )
    }
}

/*
 * Renders the charging detail destination for a back stack entry. It reads the station, charging
 * point and redirect flag from the entry's arguments and gets a StationDetailViewModel from Koin.
 * It clears that view model's state once, then hands everything to ChargingDetailRoute. Each user
 * action from the route is forwarded to a MainActions method together with the entry, so
 * navigation stays outside the screen.
 */
package com.ralrivio.evcharging.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.splash.SplashViewModel
import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import com.ralrivio.evcharging.ui.stationdetail.chargingdialog.ChargingDetailRoute
import com.ralrivio.evcharging_data.model.ChargingPointUIData
import com.ralrivio.evcharging_data.model.StationUIModel
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import androidx.compose.animation.AnimatedContentScope

internal class ChargingDetailComposable(
    private val onBack: (Boolean) -> Unit,
    private val index: Int,
    private val splashViewModel: SplashViewModel,
    private val analytics: AnalyticEvent,
    private val actions: MainActions,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered per onBack, so the BackHandler keeps the same lambda across recompositions; a
        // back press calls onBack with true.
        val backAction = remember(onBack) { { onBack(true) } }
        BackHandler(enabled = true, onBack = backAction)

        // Missing arguments fail the casts below
        val stationData = entry.arguments?.get("station_data") as StationUIModel
        val redirected = entry.arguments?.get("redirected") as Boolean
        val chargingPointData = entry.arguments?.get("charging_point_data") as ChargingPointUIData
        val viewModel: StationDetailViewModel = koinViewModel()

        // Keyed on Unit, so the reset runs once when this destination enters composition rather
        // than on every recomposition, clearing state left in the shared view model.
        LaunchedEffect(Unit) { viewModel.resetEverything() }
        ChargingDetailRoute(
            stationData = stationData,
            chargingPointUIData = chargingPointData,
            viewModel = viewModel,
            analytics = analytics,
            redirected = redirected,
            primaryColor = splashViewModel.primaryColor,
            onOpenMap = { station -> actions.onNavigateToMapsDialog(station, entry) },
            onBookNow = { actions.onNavigateToOnBoardScreen(entry) },
            onReport = { actions.onNavigateToStationDetailReportError(entry) },
            onDismiss = { actions.handleSessionExpired(entry) },
            onSummary = { NavigateToChargingSummary(actions, entry) },
        )
    }
}

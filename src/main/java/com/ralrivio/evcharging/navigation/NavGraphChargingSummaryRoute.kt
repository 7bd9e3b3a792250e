package com.ralrivio.evcharging.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.analytics.ChargingSummaryEvent
import com.ralrivio.evcharging.ui.charging_summary.ChargingSummaryRoute
import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import androidx.compose.animation.AnimatedContentScope

/**
 * Shows the charging summary screen.
 *
 * @property analytics The analytics event tracker
 * @property actions Main actions including navigation callbacks
 */
class NavGraphChargingSummaryRoute(
    private val analytics: AnalyticEvent,
    private val actions: MainActions
) {

    /**
     * Intercepts back, resolves the shared StationDetailViewModel, and shows the summary with
     * navigation callbacks bound to this entry.
     */
    @Composable
    operator fun invoke(composable: AnimatedContentScope, entry: NavBackStackEntry) {
        // Always enabled, so system back goes to the station list instead of popping to the
        // previous destination.
        BackHandler(enabled = true) {
            actions.onNavigateToStationList(entry)
        }
        val viewModel: StationDetailViewModel = koinViewModel()
        // The report-error click logs the summary event before navigating, so the event is
        // recorded even if navigation leaves this screen.
        ChargingSummaryRoute(
            analytics = analytics,
            viewModel = viewModel,
            onDone = {
                actions.onNavigateToStationList(entry)
            },
            onReportError = {
                analytics.trackEvent(ChargingSummaryEvent())
                actions.onNavigateToStationDetailReportError(entry)
            },
        )
    }
}

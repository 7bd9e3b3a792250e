package com.ralrivio.evcharging.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.charging_summary.ChargingSummaryRoute
import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.context.GlobalContext
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import unnamed.ChargingSummaryEvent
import androidx.compose.animation.AnimatedContentScope as vp

/**
 * Shows the charging summary screen.
 *
 * @property analytics The analytics event tracker
 * @property actions Main actions including navigation callbacks
 */
class NavGraphChargingSummaryRoute(
    private val analytics: AnalyticEvent,
    private val actions: MainActions
) : (vp, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Intercepts back, resolves the shared StationDetailViewModel, and shows the summary with
     * navigation callbacks bound to this entry.
     */
    private fun showChargingSummary(composable: vp, entry: NavBackStackEntry, composer: Composer, i: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -307189151,
                i,
                -1,
                "com.ralrivio.evcharging.navigation.NavGraph.<anonymous>.<anonymous> (NavGraph.kt:387)"
            )
        }
        // Always enabled, so system back goes to the station list instead of popping to the
        // previous destination.
        BackHandler(
            enabled = true,
            onBack = {
                actions.onNavigateToStationList(entry)
            },
            composer,
            6,
            0
        )

        // Resolves the view model through Koin, remembered across recompositions
        composer.startReplaceableGroup(1509148312)
        // Fails fast when no ViewModelStoreOwner is in the composition, since the view model
        // cannot be scoped without one.
        val owner = checkNotNull(LocalViewModelStoreOwner.getCurrent(composer, 8)) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val scope = GlobalContext.get().scopeRegistry.rootScope
        composer.startReplaceableGroup(-3686552)
        // Both keys are constant null, so the view model is created only when nothing has been
        // remembered yet.
        val qualifierChanged = composer.changed(null)
        val changed = composer.changed(null) or qualifierChanged
        var viewModel = composer.rememberedValue()
        if (changed || viewModel === Composer.Empty) {
            val viewModelClass = StationDetailViewModel::class
            val factory = getViewModelFactory(owner, viewModelClass, null, null, scope = scope)
            // ViewModelProvider returns the instance already held in the owner's store, so callers
            // using the same owner and class share it.
            viewModel = ViewModelProvider(owner, factory).get(viewModelClass.java)
            composer.updateRememberedValue(viewModel)
        }
        // Groups close in reverse order of opening; a mismatch puts the composer's slot table out
        // of step.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // The station detail click logs the summary event before navigating, so the event is
        // recorded even if navigation leaves this screen.
        ChargingSummaryRoute(
            analytics = analytics,
            viewModel = viewModel as StationDetailViewModel,
            onBackToStationListClick = {
                actions.onNavigateToStationList(entry)
            },
            onStationDetailClick = {
                val event = ChargingSummaryEvent()
                analytics.trackEvent(event)
                actions.onNavigateToStationDetailReportError(entry)
            },
            composer,
            72
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(composable: vp, entry: NavBackStackEntry, composer: Composer, i: Int) {
        showChargingSummary(composable, entry, composer, i)
    }
}

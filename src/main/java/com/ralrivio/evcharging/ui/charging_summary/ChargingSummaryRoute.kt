/*
 * Connects the charging summary screen to StationDetailViewModel. The public route collects the
 * view model's latest charging flow as Compose state and starts a network load once. It then hands
 * the current Result to a private overload that renders ChargingSummaryScreen with the analytics
 * tracker and callbacks.
 */
package com.ralrivio.evcharging.ui.charging_summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import com.ralrivio.evcharging_data.model.login.LatestChargingResponse

import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent

@Composable
fun ChargingSummaryRoute(
    analytics: AnalyticEvent,
    viewModel: StationDetailViewModel,
    onDone: () -> Unit,
    onReportError: () -> Unit,
) {
    // Until the flow emits, the screen sees Result.NoNewData instead of the flow's own starting
    // value.
    val summaryData by viewModel.latestChargingFlow.collectAsState(initial = Result.NoNewData)
    // A Unit key runs this only when the route enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadLatestChargingSummaryFromNetwork()
    }
    ChargingSummaryRoute(
        analytics = analytics,
        summaryData = summaryData,
        onDone = onDone,
        onReportError = onReportError,
    )
}

@Composable
private fun ChargingSummaryRoute(
    analytics: AnalyticEvent,
    summaryData: Result<LatestChargingResponse>,
    onDone: () -> Unit,
    onReportError: () -> Unit,
) {
    ChargingSummaryScreen(
        analytics = analytics,
        summaryData = summaryData,
        onDone = onDone,
        onReportError = onReportError,
    )
}

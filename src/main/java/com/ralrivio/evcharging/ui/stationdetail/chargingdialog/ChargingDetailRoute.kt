/*
 * Shows the charging screen of one charging point, built from flows of StationDetailViewModel that
 * are collected as Compose state. Each emission recomposes the route. The stop result alone
 * decides whether the stop button or the slide is shown. The charging dialog and error dialog are
 * declared after the column, so they appear over it. The buttons send requests back to the view
 * model or to the caller's callbacks.
 */
package com.ralrivio.evcharging.ui.stationdetail.chargingdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.PrimaryButton
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging.analytics.ChargingEvents
import com.ralrivio.evcharging.analytics.StartChargingEvent
import com.ralrivio.evcharging.ui.common.SessionState
import com.ralrivio.evcharging.ui.components.ChargingDialog
import com.ralrivio.evcharging.ui.components.ChargingScreenAnimation
import com.ralrivio.evcharging.ui.components.SwipeToCharge
import com.ralrivio.evcharging.ui.components.ReportErrorButton
import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import com.ralrivio.evcharging.ui.theme.DefaultDimens
import com.ralrivio.evcharging_data.model.ChargingPointUIData
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent

/**
 * The charging session of one charging point: watch it charge, stop it, then [onSummary] (the
 * session's summary) once the charging dialog of a successful stop closes. The screen opens on a
 * running session: the station detail opens it once its slide started one, and [redirected] is true
 * when the app reopens a running session (from the splash or a charging notification). After a stop
 * the slide shows until the summary opens. Start and stop go through [viewModel]
 * (StationDetailViewModel.startCharging / endCharging); its dialog flags drive the charging dialog
 * and the error dialog. An expired session calls [onDismiss].
 */
@Composable
fun ChargingDetailRoute(
    stationData: StationUIModel,
    chargingPointUIData: ChargingPointUIData,
    viewModel: StationDetailViewModel,
    analytics: AnalyticEvent,
    redirected: Boolean,
    primaryColor: String,
    onOpenMap: (StationUIModel) -> Unit,
    onBookNow: () -> Unit,
    onReport: () -> Unit,
    onDismiss: () -> Unit,
    onSummary: () -> Unit = {},
) {
    // Each of these collected values is read below, and any emission recomposes the route.
    val startState by viewModel.startChargingStateFlow.collectAsState()
    val endState by viewModel.endChargingStateFlow.collectAsState()
    val isProcessing by viewModel.isProcessing.collectAsState()
    val openChargingDialog by viewModel.shouldOpenChargingDialog.collectAsState()
    val showErrorDialog by viewModel.shouldShowErrorDialog.collectAsState()
    val errorMessage by viewModel.errorMessageState.collectAsState()
    val resetSwipe by viewModel.shouldResetSwipe2Recharge.collectAsState()
    val sessionState by viewModel.sessionState.collectAsState()
    val redirectToSummary by viewModel.shouldRedirectToChargingSummary.collectAsState()
    // These MutableState holders are passed to SwipeToCharge, which reads their current values
    // itself. remember keeps the same objects across recompositions.
    val swipeReset = remember { mutableStateOf(false) }
    val processingState = remember { mutableStateOf(false) }
    // This is copied on every recomposition, so the slide's disable flag follows isProcessing.
    processingState.value = isProcessing

    // The key is the charging point, so this runs on entry and again only when a different point
    // is passed in.
    LaunchedEffect(chargingPointUIData) { viewModel.setSelectedChargingPoint(chargingPointUIData) }
    // This runs whenever resetSwipe changes. A false value leaves swipeReset unchanged.
    LaunchedEffect(resetSwipe) { if (resetSwipe) swipeReset.value = true }
    // The effect runs once while this branch stays in composition: it acknowledges the expiry
    // first and then dismisses. If the state leaves EXPIRED and later returns, the effect runs
    // again.
    if (sessionState == SessionState.EXPIRED) {
        LaunchedEffect(Unit) {
            viewModel.onSessionExpiredAcknowledeged()
            onDismiss()
        }
    }

    // Charging from the session the screen opens on until a successful stop.
    val isCharging = endState !is Result.Success
    // This id string is used for the start request, the stop request, the analytics event and the
    // label.
    val evseId = chargingPointUIData.id.toString()
    // Only the first connector is used. With no connectors, the analytics connectorId is null and
    // startCharging receives "".
    val connector = chargingPointUIData.connectorUIModels.firstOrNull()
    // A colour string that parseColor rejects, such as "00A19C" without its "#", throws an
    // exception, and the theme's primary colour is used instead.
    val accent = runCatching { Color(android.graphics.Color.parseColor(primaryColor)) }
        .getOrDefault(MaterialTheme.colors.primary)

    Column(
        modifier = Modifier.fillMaxSize().padding(DefaultDimens.margin),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = stationData.name, style = MaterialTheme.typography.h6)
        Text(text = stationData.address, style = MaterialTheme.typography.body2)
        TextButton(onClick = { onOpenMap(stationData) }) { Text("Directions") }
        // With no connector, the label is only "Charging point " followed by the id.
        Text(text = "Charging point $evseId" + (connector?.let { " · ${it.type.name} · ${it.maxKw} kW" } ?: ""))
        Spacer(Modifier.height(16.dp))
        if (isCharging) {
            ChargingScreenAnimation(modifier = Modifier.fillMaxWidth())
            // The button is disabled while a request is processing, so it cannot send a second
            // stop request.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().height(DefaultDimens.buttonHeight),
                text = "Stop charging",
                color = accent,
                enabled = !isProcessing,
                onClick = { viewModel.endCharging(evseId) },
            )
        } else {
            // Both analytics events are tracked before startCharging is called, so they are sent
            // even if the start then fails.
            SwipeToCharge(
                modifier = Modifier.fillMaxWidth(),
                primaryText = "Slide to charge",
                reset = swipeReset,
                secondaryText = "Starting…",
                stationNumber = evseId,
                shouldDisableForTheMoment = processingState,
                onStartCharging = {
                    analytics.trackEvent(ChargingEvents.CHARGING_STARTED)
                    analytics.trackEvent(
                        StartChargingEvent(
                            chargingPointId = evseId,
                            connectorId = connector?.id,
                            stationName = stationData.name,
                            stationAddress = stationData.address,
                        )
                    )
                    viewModel.startCharging(evseId, connector?.id ?: "")
                },
            )
            // The sign-up link appears only under the slide, and only when the point is not
            // available.
            if (!chargingPointUIData.isAvailable) {
                TextButton(onClick = onBookNow) { Text("Sign up to charge") }
            }
        }
        ReportErrorButton(modifier = Modifier.fillMaxWidth(), onReportError = onReport)
    }

    // The dialog is hidden through the view model first. redirectToSummary is read when the
    // dismiss happens, so the summary opens only if the view model has flagged it by then.
    ChargingDialog(shouldOpen = openChargingDialog, onDismiss = {
        viewModel.hideChargingDialog()
        if (redirectToSummary) onSummary()
    })

    // Tapping outside and tapping OK both hide the dialog through the view model. The text falls
    // back to a generic message when errorMessage or its message is null.
    if (showErrorDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.hideErrorDialog() },
            text = { Text(errorMessage?.message ?: "Something went wrong. Please try again.") },
            confirmButton = { TextButton(onClick = { viewModel.hideErrorDialog() }) { Text("OK") } },
        )
    }
}

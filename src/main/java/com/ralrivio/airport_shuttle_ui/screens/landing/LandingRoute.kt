package com.ralrivio.airport_shuttle_ui.screens.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.ralrivio.airport_shuttle_ui.R
import com.ralrivio.airport_shuttle_ui.analytics.ScreenEvent
import com.ralrivio.airport_shuttle_ui.analytics.TrackingEvents
import com.ralrivio.core.analytics.AnalyticsEvent
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.LoadingView
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.compose.ui.unit.dp

/** The journey dates offered: today and the six days after, in the form the shift search takes ("dd MMM yy"). */
private fun journeyDates(): List<String> {
    val format = DateTimeFormatter.ofPattern("dd MMM yy", Locale.US)
    return (0L..6L).map { LocalDate.now().plusDays(it).format(format) }
}

/**
 * Wires the landing screen to the view model: the stops (each opens the pick-up/drop-off list), the journey date,
 * the day's shifts, the passengers and bags, and Continue, which asks the summary and opens it once it is in.
 */
@Composable
fun LandingRoute(
    onBackPressed: () -> Unit,
    viewModel: LandingViewModel,
    analyticsEvent: AnalyticsEvent,
    onClickPickUp: (isPickLocation: Boolean) -> Unit,
    onNavigateToTicketSummary: (summary: ClusterAdBookingSummary) -> Unit,
    onClickDropOff: (isDropLocation: Boolean) -> Unit
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    var showError by remember { mutableStateOf<Throwable?>(null) }
    showError?.let {
        ErrorDialog(e = it, onDismissRequest = { showError = null }, confirmAction = { showError = null })
    }
    LaunchedEffect(key1 = Unit) {
        analyticsEvent.trackScreen(ScreenEvent.Landing)
    }
    // A new trip (stops and date) searches its shifts.
    LaunchedEffect(uiState.filter, uiState.promoCode) {
        if (uiState.filter.isValid() && uiState.promoCode.isNotEmpty()) viewModel.onEvent(LandingEvent.LoadShifts)
    }
    (uiState.shiftsState as? UiState.Error)?.let {
        showError = it.exception
        viewModel.resetLoadingState()
    }
    // A fresh summary opens the ticket summary once.
    val summary = uiState.bookingSummary
    if (uiState.isRefreshing && summary != null) {
        LaunchedEffect(summary) {
            analyticsEvent.trackEvent(
                TrackingEvents.TicketSummaryEvent(
                    uiState.filter.pickup.position, uiState.filter.dropOff.position, uiState.promoCode,
                    uiState.passengers.current.toString(), uiState.baggage.current.toString()
                )
            )
            viewModel.clearBookingSummary()
            onNavigateToTicketSummary(summary)
        }
    }

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        CdgZigSubpagesHeader(
            title = stringResource(id = R.string.airport_shuttle_title),
            showBackButton = true,
            onBackClick = onBackPressed,
        )
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(id = R.string.airport_shuttle_subtitle))
            LandingRow(stringResource(R.string.shuttle_pickup), uiState.filter.pickup.position, "landing_pickup") { onClickPickUp(true) }
            LandingRow(stringResource(R.string.shuttle_dropoff), uiState.filter.dropOff.position, "landing_dropoff") { onClickDropOff(false) }
            Text(stringResource(R.string.shuttle_journey_date), fontWeight = FontWeight.Bold)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                journeyDates().take(3).forEach { date ->
                    TextButton(onClick = { viewModel.onEvent(LandingEvent.PromoCodeChanged(date)) }, modifier = Modifier.testTag("landing_date")) {
                        Text(if (date == uiState.promoCode) "[$date]" else date)
                    }
                }
            }
            if (uiState.shiftsState is UiState.Loading) LoadingView()
            if (uiState.isEmptyResult) Text(stringResource(R.string.shuttle_no_shifts))
            uiState.shiftOptions.forEach { shift ->
                LandingRow(
                    stringResource(R.string.shuttle_shift, shift.pickUpTime.substringAfter('T'), shift.dropOffTime.substringAfter('T')),
                    stringResource(R.string.shuttle_shift_seats, shift.availableSeats) + if (shift.isSelected) " ✓" else "",
                    "landing_shift",
                ) {
                    viewModel.onEvent(LandingEvent.ShiftSelected(shift))
                    viewModel.onEvent(LandingEvent.ConfirmSelection)
                }
            }
            if (uiState.isDateSelected) {
                Counter(stringResource(R.string.shuttle_passengers), uiState.passengers.current, OptionalType.PASSENGERS, viewModel)
                Counter(stringResource(R.string.shuttle_baggage), uiState.baggage.current, OptionalType.BAGGAGE, viewModel)
            }
            CdgZigFilledButton(
                onClick = { viewModel.onEvent(LandingEvent.ContinueBooking) },
                modifier = Modifier.fillMaxWidth().testTag("landing_continue"),
                enable = uiState.isDateSelected,
                buttonType = ButtonTypes.HEAVY_BLUE,
                text = { Text(stringResource(R.string.shuttle_continue)) },
            )
        }
    }
}

@Composable
private fun LandingRow(label: String, value: String, tag: String, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).testTag(tag)) {
        Text(label, fontWeight = FontWeight.Bold)
        Text(value)
    }
}

@Composable
private fun Counter(label: String, value: Int, type: OptionalType, viewModel: LandingViewModel) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Text(label, modifier = Modifier.weight(1f))
        TextButton(onClick = { viewModel.onEvent(LandingEvent.DecrementCounter(type)) }) { Text("-") }
        Text(value.toString())
        TextButton(onClick = { viewModel.onEvent(LandingEvent.IncrementCounter(type)) }) { Text("+") }
    }
}

package com.ralrivio.airport_shuttle_ui.screens.landing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.cardBackground
import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.ralrivio.airport_shuttle_ui.R
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.dialog.DateSelectionDialog
import com.ralrivio.shared.bus.ui.screens.landing.LandingScreen
import com.ralrivio.shared.bus.utils.SharedBusService
import kotlinx.coroutines.launch
import unnamed.AirportMapDialog
import unnamed.AnalyticsEvent
import unnamed.AnalyticsEvents
import unnamed.CardStyle
import unnamed.CdgZigButton
import unnamed.CdgZigColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgZigTheme
import unnamed.CdgZigTypography
import unnamed.DateUtils
import unnamed.GeneralErrorDialog
import unnamed.LandingSheet
import unnamed.LoadingView
import unnamed.TrackingEvents

@Composable
private fun AirportMapButton(
    toggleDialog: (Boolean) -> Unit
) {
    CdgZigButton(
        title = stringResource(id = R.string.airport_map_title),
        subtitle = stringResource(id = R.string.airport_map_subtitle),
        titleStyle = CdgZigTypography.title.copy(color = CdgZigColors.titleText).M(),
        subtitleStyle = CdgZigTypography.subtitle.copy(color = CdgZigColors.subtitleText).M(),
        modifier = Modifier
            .padding(
                start = CdgZigTheme.spacing.large,
                end = CdgZigTheme.spacing.large,
                bottom = CdgZigTheme.spacing.large
            )
            .cardBackground(CardStyle.defaultCard()),
        tag = "airport_map"
    ) {
        // A tap always requests the map dialog to open; closing it is left to the dialog.
        toggleDialog(true)
    }
}

/**
 * Wires the landing screen to the view model, and hosts the airport sheet, the date picker, the
 * map dialog and error dialogs.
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
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val shouldShowDatePickerDialog = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded, the sheet moves only between Hidden and Expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Holds the exception from an Error state locally, because that state is consumed as soon as
    // it is seen.
    var showError by remember { mutableStateOf<Throwable?>(null) }
    var isShowTicketSummaryLoading by remember { mutableStateOf(false) }
    showError?.let {
        ErrorDialog(it, onDismiss = { showError = null }, onConfirm = { showError = null })
    }
    if (isShowTicketSummaryLoading) {
        LoadingView()
    }
    // Error and Success are passed back through consumeUiState once handled. Loading is not
    // consumed, so the loading view stays up until a later state replaces it.
    LaunchedEffect(uiState.state) {
        when (uiState.state) {
            is UiState.Loading -> {
                isShowTicketSummaryLoading = true
            }
            is UiState.Error -> {
                isShowTicketSummaryLoading = false
                showError = (uiState.state as UiState.Error).exception
                viewModel.consumeUiState()
            }
            is UiState.Success -> {
                isShowTicketSummaryLoading = false
                if (uiState.state.data is LandingAction.Selected) {
                    // Launched in the composition scope rather than this effect, because this
                    // effect is cancelled whenever uiState.state changes, which would cut show()
                    // short.
                    coroutineScope.launch {
                        modalSheetState.show()
                    }
                }
                viewModel.consumeUiState()
            }
            else -> {
                isShowTicketSummaryLoading = false
                viewModel.consumeUiState()
            }
        }
    }
    // The Unit key tracks the screen once each time this route enters composition.
    LaunchedEffect(key1 = Unit) {
        analyticsEvent.trackScreen(AnalyticsEvents.Screen)
    }


    // This runs in composition, not in an effect, so the event and navigation repeat on every
    // recomposition while ticketReady stays true.
    if (uiState.ticketReady) {
        analyticsEvent.trackEvent(
            TrackingEvents.TicketSummaryEvent(
                uiState.ticket.pickupLocation.name,
                uiState.ticket.dropOffLocation.name,
                uiState.selectedDate,
                viewModel.selectedAirport?.name ?: "",
                uiState.numberOfPax.count.toString(),
                uiState.numberOfBaggages.count.toString()
            )
        )
        onNavigateToTicketSummary(uiState.summary)
        viewModel.onTicketSummaryNavigated()
    }


    // This flag is separate from UiState.Error and is cleared only through updateShowError(false).
    if (uiState.showError) {
        GeneralErrorDialog { viewModel.updateShowError(false) }
    }

    // onDateClick sets this only when the ticket's date is editable. Choosing a date or dismissing
    // closes the dialog.
    if (shouldShowDatePickerDialog.value) {
        DateSelectionDialog(
            selectedDate = DateUtils.toLocalDate(uiState.selectedDate),
            onDateSelected = { chosenDate ->
                viewModel.onAction(LandingAction.SelectDate(chosenDate))
                shouldShowDatePickerDialog.value = false
            }, onDismiss = { shouldShowDatePickerDialog.value = false }
        )
    }

    // Whenever the sheet is not visible, the view model's airport is applied again and the sheet is hidden
    LaunchedEffect(modalSheetState) {
        // snapshotFlow emits the current value first and then only changes. So this also runs once
        // at start while the sheet is Hidden, and again after each hide, including swipe and scrim
        // dismissals that skip onDismiss.
        snapshotFlow {
            modalSheetState.isVisible
        }.collect { isVisible ->
            if (isVisible.not()) coroutineScope.launch {
                // Re-sending the view model's airport discards any choice made with onSelect but
                // not confirmed.
                viewModel.onAction(LandingAction.SelectAirport(viewModel.selectedAirport))
                modalSheetState.hide()
            }
        }
    }


    // Only an explicit true opens the map dialog.
    if (uiState.airportMapToggle == true)
        AirportMapDialog(viewModel::toggleAirportMap)

    Box(modifier = Modifier.fillMaxSize()) {
        ModalBottomSheetLayout(
            modifier = Modifier.fillMaxSize(),
            sheetState = modalSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetContent = {
                LandingSheet(
                    modifier = Modifier.fillMaxWidth(),
                    airport = uiState.selectedAirport,
                    onDismiss = {
                        coroutineScope.launch {
                            viewModel.onAction(LandingAction.SelectAirport(viewModel.selectedAirport))
                            modalSheetState.hide()
                        }
                    },
                    onSelect = { viewModel.onAction(LandingAction.SelectAirport(it)) },
                    onConfirm = {
                        coroutineScope.launch {
                            // Confirm is sent before hiding because the hide makes the visibility
                            // collector re-send SelectAirport with viewModel.selectedAirport.
                            viewModel.onAction(LandingAction.ConfirmAirport)
                            modalSheetState.hide()
                        }
                    }
                )
            },
            content = {
                LandingScreen(
                    onBackPressed = onBackPressed,
                    onClickPickUp = onClickPickUp,
                    onClickDropOff = onClickDropOff,
                    onDateClick = { shouldShowDatePickerDialog.value = uiState.ticket.isDateEditable },
                    onAirportClick = {
                        coroutineScope.launch {
                            // The sheet is not opened here; it opens from the Selected branch of
                            // the state effect above.
                            if (modalSheetState.isVisible) modalSheetState.hide()
                        }
                        viewModel.onAction(LandingAction.Selected)
                    },
                    onPaxChange = { type ->
                        coroutineScope.launch { viewModel.onAction(LandingAction.UpdatePax(type)) }
                    },
                    onBaggageChange = { type ->
                        coroutineScope.launch { viewModel.onAction(LandingAction.UpdateBaggage(type)) }
                    },
                    onResetRoute = {
                        viewModel.onAction(LandingAction.ResetRoute)
                    },
                    selectedAirport = viewModel.selectedAirport,
                    uiState = uiState,
                    onConfirmRoute = {
                        viewModel.onAction(LandingAction.ConfirmRoute)
                    },
                    title = stringResource(id = R.string.airport_shuttle_title),
                    subtitle = stringResource(id = R.string.airport_shuttle_subtitle),
                    icon = R.drawable.ic_airport_shuttle,
                    airportMapContent = {
                        AirportMapButton(toggleDialog = viewModel::toggleAirportMap)
                    },
                    service = SharedBusService.AIRPORT_COACH
                )
            }
        )
    }
}

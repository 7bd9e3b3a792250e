package com.ralrivio.airport_shuttle_ui.screens.landing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.ralrivio.airport_shuttle_ui.R
import com.ralrivio.airport_shuttle_ui.analytics.ScreenEvent
import com.ralrivio.airport_shuttle_ui.analytics.TrackingEvents
import com.ralrivio.core.analytics.AnalyticsEvent
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.LoadingView
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.bottomsheet.ShiftSelectionBottomSheetContent
import com.ralrivio.shared.bus.ui.dialog.DateSelectionDialog
import com.ralrivio.shared.bus.ui.dialog.NoTimeSlotDialog
import com.ralrivio.shared.bus.ui.screens.landing.LandingScreen
import com.ralrivio.shared.bus.utils.SharedBusService
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import com.ralrivio.shared.bus.ui.bottomsheet.ShiftItem as SheetShiftItem

/** The journey date as the shift search takes it ("05 Mar 24"). */
private val JOURNEY_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yy", Locale.US)

/** A shift as the shift sheet lists it: its times, the seats it has left and whether it is marked. */
private fun ShiftItem.toSheetItem() = SheetShiftItem(
    id = id.toString(),
    primaryText = pickUpTime.substringAfter('T'),
    primaryDetail = dropOffTime.substringAfter('T'),
    footerDetail = availableSeats.toString(),
    isSelected = isSelected,
    stepCount = availableSeats,
)

/**
 * Wires the landing screen to the view model, and hosts the shift sheet, the date picker and
 * error dialogs.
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
        ErrorDialog(e = it, onDismissRequest = { showError = null }, confirmAction = { showError = null })
    }
    if (isShowTicketSummaryLoading) {
        LoadingView()
    }
    // Error and Success are passed back through resetLoadingState once handled. Loading is not
    // consumed, so the loading view stays up until a later state replaces it.
    LaunchedEffect(uiState.shiftsState) {
        when (uiState.shiftsState) {
            is UiState.Loading -> {
                isShowTicketSummaryLoading = true
            }
            is UiState.Error -> {
                isShowTicketSummaryLoading = false
                showError = (uiState.shiftsState as UiState.Error).exception
                viewModel.resetLoadingState()
            }
            is UiState.Success -> {
                isShowTicketSummaryLoading = false
                if ((uiState.shiftsState as UiState.Success).data is LandingEvent.LoadShifts) {
                    // Launched in the composition scope rather than this effect, because this
                    // effect is cancelled whenever uiState.shiftsState changes, which would cut show()
                    // short.
                    coroutineScope.launch {
                        modalSheetState.show()
                    }
                }
                viewModel.resetLoadingState()
            }
            else -> {
                isShowTicketSummaryLoading = false
                viewModel.resetLoadingState()
            }
        }
    }
    // The Unit key tracks the screen once each time this route enters composition.
    LaunchedEffect(key1 = Unit) {
        analyticsEvent.trackScreen(ScreenEvent.Landing)
    }


    // This runs in composition, not in an effect, so the event and navigation repeat on every
    // recomposition while isRefreshing stays true.
    if (uiState.isRefreshing) {
        analyticsEvent.trackEvent(
            TrackingEvents.TicketSummaryEvent(
                uiState.filter.pickup.position,
                uiState.filter.dropOff.position,
                uiState.promoCode,
                uiState.passengers.current.toString(),
                uiState.baggage.current.toString()
            )
        )
        uiState.bookingSummary?.let(onNavigateToTicketSummary)
        viewModel.clearBookingSummary()
    }


    // This flag is separate from UiState.Error and is cleared only through setEmptyResult(false).
    if (uiState.isEmptyResult) {
        NoTimeSlotDialog { viewModel.setEmptyResult(false) }
    }

    // onClickDatePicker sets this. Choosing a date or dismissing closes the dialog.
    if (shouldShowDatePickerDialog.value) {
        DateSelectionDialog(
            selectedDate = if (uiState.promoCode.isEmpty()) LocalDate.now() else LocalDate.parse(uiState.promoCode, JOURNEY_DATE),
            onFinished = { chosenDate ->
                viewModel.onEvent(LandingEvent.PromoCodeChanged(chosenDate.format(JOURNEY_DATE)))
                shouldShowDatePickerDialog.value = false
            }, onDismiss = { shouldShowDatePickerDialog.value = false }
        )
    }

    // Whenever the sheet is not visible, the view model's confirmed shift is marked again and the sheet is hidden
    LaunchedEffect(modalSheetState) {
        // snapshotFlow emits the current value first and then only changes. So this also runs once
        // at start while the sheet is Hidden, and again after each hide, including swipe and scrim
        // dismissals that skip onDismiss.
        snapshotFlow {
            modalSheetState.isVisible
        }.collect { isVisible ->
            if (isVisible.not()) coroutineScope.launch {
                // Re-marking the view model's shift discards any choice made with onSelectedShift
                // but not confirmed.
                viewModel.onEvent(LandingEvent.ShiftSelected(viewModel.getSelectedShift()))
                modalSheetState.hide()
            }
        }
    }


    Box(modifier = Modifier.fillMaxSize()) {
        ModalBottomSheetLayout(
            modifier = Modifier.fillMaxSize(),
            sheetState = modalSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetContent = {
                ShiftSelectionBottomSheetContent(
                    modifier = Modifier.fillMaxWidth(),
                    data = uiState.shiftOptions.map { it.toSheetItem() },
                    onHideBottomSheet = {
                        coroutineScope.launch {
                            viewModel.onEvent(LandingEvent.ShiftSelected(viewModel.getSelectedShift()))
                            modalSheetState.hide()
                        }
                    },
                    onSelectedShift = { item -> viewModel.onEvent(LandingEvent.ShiftSelected(uiState.shiftOptions.find { it.id.toString() == item.id })) },
                    onConfirmShift = {
                        coroutineScope.launch {
                            // Confirm is sent before hiding because the hide makes the visibility
                            // collector re-mark the view model's confirmed shift.
                            viewModel.onEvent(LandingEvent.ConfirmSelection)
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
                    onClickDatePicker = { shouldShowDatePickerDialog.value = true },
                    onClickTimePicker = {
                        coroutineScope.launch {
                            // The sheet is not opened here; it opens from the LoadShifts branch of
                            // the state effect above.
                            if (modalSheetState.isVisible) modalSheetState.hide()
                        }
                        viewModel.onEvent(LandingEvent.LoadShifts)
                    },
                    onIncreaseClicked = { type ->
                        coroutineScope.launch { viewModel.onEvent(LandingEvent.IncrementCounter(type)) }
                    },
                    onDecreaseClicked = { type ->
                        coroutineScope.launch { viewModel.onEvent(LandingEvent.DecrementCounter(type)) }
                    },
                    onNavigateToTicketSummary = {
                        viewModel.onEvent(LandingEvent.ContinueBooking)
                    },
                    dateFormatter = JOURNEY_DATE,
                    state = uiState,
                    title = stringResource(id = R.string.airport_shuttle_title),
                    subTitle = stringResource(id = R.string.airport_shuttle_subtitle),
                    headerImage = R.drawable.ic_airport_shuttle,
                    busService = SharedBusService.AIRPORT_COACH
                )
            }
        )
    }
}

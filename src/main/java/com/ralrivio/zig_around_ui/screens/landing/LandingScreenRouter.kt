/*
 * Drives a booking landing screen in Compose. It takes a LandingViewModel from Koin, collects its
 * state, and turns each UiState phase into a loading overlay, an error dialog, or the opening of a
 * bottom sheet of shifts. Clicks from landingScreen, the shift sheet and the date dialog are sent
 * to viewModel.onIntent as LandingIntent values. Locally remembered flags decide which dialogs are
 * visible, while clearLoading, clearError and setShowShiftSheet reset the view model's flags once
 * the UI has acted on them. Analytics events are sent when the screen first enters composition and
 * on submit.
 */
package com.ralrivio.zig_around_ui.screens.landing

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import com.ralrivio.shared.bus.ui.dialog.DateSelectionDialog
import com.ralrivio.shared.bus.utils.SharedBusService
import com.ralrivio.zig_around_data.model.BookingSummary
import com.ralrivio.zig_around_ui.analyticevents.EventDetail
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.shared.bus.ui.dialog.NoTimeSlotDialog as ConfirmationDialog
import com.ralrivio.core.compose.LoadingView as LoadingIndicator
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.core.analytics.base.AnalyticsEvent as TrackingEvent

@Composable
fun LandingScreenRouter(
    bookingRef: String,
    analyticEvent: RalriVioAnalytics,
    onBackPressed: () -> Unit,
    onClickPickUp: (Boolean) -> Unit,
    onNavigateToTicketSummary: (BookingSummary) -> Unit,
    onClickDropOff: (Boolean) -> Unit,
    pendingTicket: PendingTicket?,
) {
    val viewModel: LandingViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background are seen on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // skipHalfExpanded means the sheet moves only between Hidden and fully expanded.
    val modalSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
    // A non-null throwable shows the error dialog, and both confirming and dismissing set it back
    // to null.
    var showError by remember { mutableStateOf<Throwable?>(null) }
    // Set only from onClickDate, and only when the current route allows picking a date.
    var shouldShowDatePickerDialog by remember { mutableStateOf(false) }
    var showLoading by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    showError?.let {
        ErrorDialog(
            e = it,
            confirmAction = { showError = null },
            onDismissRequest = { showError = null }
        )
    }
    if (showLoading) {
        LoadingIndicator()
    }
    // The Unit key makes the screen-view event fire once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        analyticEvent.trackEvent(
            TrackingEvent("ZigAroundLandingScreenView", EventDetail.SCREEN_VIEW, "Landing Page")
        )
    }
    // Keyed on the phase object, so the branch runs again only when the phase changes, and
    // recomposing with the same phase does not show the error or reopen the sheet a second time.
    LaunchedEffect(uiState.uiState) {
        when (uiState.uiState) {
            is UiState.Loading -> {
                showLoading = true
            }

            is UiState.Error -> {
                showLoading = false
                // An explicit cast is used because the smart cast from the when branch does not
                // carry over to this property read.
                showError = (uiState.uiState as UiState.Error).exception
                // clearLoading is called after every phase except Loading.
                viewModel.clearLoading()
            }

            is UiState.Success -> {
                showLoading = false
                // shifts were fetched, so open the shift sheet
                if (uiState.uiState.data is LandingIntent.FetchShifts) {
                    // The sheet opens only when a FetchShifts request succeeds, and other
                    // successes only hide the loader.
                    coroutineScope.launch { modalSheetState.show() }
                }
                viewModel.clearLoading()
            }

            else -> {
                showLoading = false
                viewModel.clearLoading()
            }
        }
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        ModalBottomSheetLayout(
            modifier = Modifier.fillMaxSize(),
            sheetState = modalSheetState,
            sheetContent = {
                ShiftSheet(
                    modifier = Modifier.fillMaxWidth(),
                    shiftOptions = uiState.shifts,
                    onApply = {
                        coroutineScope.launch {
                            // Apply sends the shift held in viewModel.selectedShift, which item
                            // taps have already updated, and then hides the sheet once the intent
                            // has been sent.
                            viewModel.onIntent(LandingIntent.ShiftChanged(viewModel.selectedShift))
                            modalSheetState.hide()
                        }
                    },
                    onItemSelected = { viewModel.onIntent(LandingIntent.ShiftChanged(it)) },
                    onClose = {
                        coroutineScope.launch {
                            // Closing sends ShiftSheetClosed before the hide animation starts.
                            viewModel.onIntent(LandingIntent.ShiftSheetClosed)
                            modalSheetState.hide()
                        }
                    }

                )
            },
            sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
        ) {
            // On submit, the analytics parameters are read from the uiState captured at that
            // moment. "Shift Time" is left out when no shift is selected.
            landingScreen(
                onBackPressed = onBackPressed,
                onClickPickUp = onClickPickUp,
                onClickDropOff = onClickDropOff,
                onClickDate = {
                    shouldShowDatePickerDialog = uiState.route.isDateSelectable
                },
                onClickShift = {
                    coroutineScope.launch {
                        // Any open sheet is hidden first. The fetch intent is sent outside the
                        // coroutine, so it does not wait for the hide. The sheet reopens through
                        // the Success branch once shifts arrive.
                        if (modalSheetState.isVisible) {
                            modalSheetState.hide()
                        }
                    }
                    viewModel.onIntent(LandingIntent.FetchShifts(bookingRef))
                },
                onPickUpSelected = { type: OptionalType ->
                    coroutineScope.launch {
                        // Pick-up and drop-off choices are sent from the composable's coroutine
                        // scope.
                        viewModel.onIntent(LandingIntent.PickUpSelected(type))
                    }
                },
                onDropOffSelected = { type: OptionalType ->
                    coroutineScope.launch {
                        viewModel.onIntent(LandingIntent.DropOffSelected(type))
                    }
                },
                onClickSubmit = {
                    viewModel.onIntent(LandingIntent.Submit(bookingCode = bookingRef))
                    val params = mutableMapOf<String, String>()
                    params["Pickup"] = uiState.route.pickUp.name
                    params["Dropoff"] = uiState.route.dropOff.name
                    params["Date"] = uiState.selectedDate
                    viewModel.selectedShift?.shiftTime?.let { params["Shift Time"] = it }
                    params["No of Pax"] = uiState.passenger.count.toString()
                    analyticEvent.trackEvent(
                        TrackingEvent(
                            "ZigAroundLandingPage_Click_Continue",
                            EventDetail.CLICK,
                            "ZigAroundLandingPage_Click_Continue",
                            params
                        )
                    )
                },
                selectedShift = viewModel.selectedShift,
                uiState = uiState,
                title = stringResource(R.string.landing_title),
                subtitle = stringResource(R.string.landing_subtitle),
                bannerRes = R.drawable.landing_banner,
                brand = SharedBusService.ZIG_AROUND
            )
        }
    }
    // uiState.selectedDate must match JOURNEY_DATE_FORMAT, or LocalDate.parse throws
    // DateTimeParseException when the dialog is built.
    if (shouldShowDatePickerDialog) {
        DateSelectionDialog(
            onFinished = { chosenDate ->
                viewModel.onIntent(LandingIntent.DateSelected(chosenDate))
                shouldShowDatePickerDialog = false // hide dialog
            },
            onDismiss = { shouldShowDatePickerDialog = false },
            selectedDate = LocalDate.parse(uiState.selectedDate, JOURNEY_DATE_FORMAT),
        )
    }
    // Despite the flag's name, this shows the aliased confirmation dialog rather than the bottom
    // sheet. Its callback clears the flag through the view model.
    if (uiState.showShiftSheet) {
        ConfirmationDialog {
            viewModel.setShowShiftSheet(false)
        }
    }
    // This check runs in the composition body, so the navigation callback is called on each
    // recomposition while the flag is true. clearError is called right after it. A null
    // ticketSummary skips the navigation but still calls clearError.
    if (uiState.navigateToTicketSummary) {
        uiState.ticketSummary?.let(onNavigateToTicketSummary)
        viewModel.clearError()
    }
    // Keyed on pendingTicket, so each new non-null ticket is sent once as PendingTicketLoaded, and
    // null is ignored.
    LaunchedEffect(pendingTicket) {
        pendingTicket?.let {
            viewModel.onIntent(LandingIntent.PendingTicketLoaded(it))
        }
    }
}

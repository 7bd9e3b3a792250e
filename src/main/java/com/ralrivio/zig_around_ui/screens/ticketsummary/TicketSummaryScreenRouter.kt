/*
 * Drives the ticket summary screen by getting a TicketSummaryViewModel from Koin, collecting its
 * state with lifecycle awareness and passing user actions from TicketSummaryScreen to it as
 * TicketSummaryEvent values. On first composition it hands the given summary to the view model.
 * Once the state reports a created booking, it navigates on and then resets the view model. A
 * failed booking request is copied into local error state, which shows an ErrorDialog, and a click
 * on continue also sends an analytics event.
 */
package com.ralrivio.zig_around_ui.screens.ticketsummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.screens.ticketsummary.TicketSummaryScreen
import com.ralrivio.shared.bus.utils.exceptions.BusExceptions
import com.ralrivio.zig_around_data.model.BookingSummary
import com.ralrivio.zig_around_ui.analyticevents.EventDetail

import java.util.LinkedHashMap

import org.koin.androidx.compose.getViewModel

import com.ralrivio.core.analytics.base.AnalyticsEvent as AnalyticEvent
import com.ralrivio.core.compose.LoadingView as LoadingIndicator
import com.ralrivio.zig_around_ui.R.string as StringKeys

@Composable
fun TicketSummaryScreenRouter(
    summary: BookingSummary?,
    onNavigateToSuccessfulBooking: () -> Unit,
    onNavigateToChoosePayment: () -> Unit,
    onBackPressed: () -> Unit,
    analyticEvent: RalriVioAnalytics,
) {
    val viewModel = getViewModel<TicketSummaryViewModel>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Setting this to null hides the dialog; it survives recomposition but not leaving the screen.
    var error by remember { mutableStateOf<Throwable?>(null) }

    error?.let {
        // For a booking-creation failure the dialog shows the wrapped cause, and dismissing it
        // also navigates back; any other error only closes the dialog.
        when (it) {
            is BusExceptions.CreateBookingException -> ErrorDialog(
                e = it.cause,
                confirmAction = { error = null },
                onDismissRequest = {
                    onBackPressed()
                    error = null
                },
            )

            else -> ErrorDialog(
                e = it,
                confirmAction = { error = null },
                onDismissRequest = { error = null },
            )
        }
    }

    // Keyed on Unit, so the summary goes to the view model once per entry into composition and not
    // on each recomposition; a null summary is passed on as it is.
    LaunchedEffect(Unit) {
        viewModel.onEvent(TicketSummaryEvent.ShowBookingSummary(summary))
    }

    // Reruns only when the created flag changes.
    LaunchedEffect(uiState.isBookingCreated) {
        if (uiState.isBookingCreated) {
            onNavigateToSuccessfulBooking()
            // Called after the navigation callback, so the view model is reset only once the next
            // screen has been requested.
            viewModel.reset()
        }
    }

    // A failed booking is shown through the error dialog above.
    when (val state = uiState.createBooking) {
        is UiState.Error -> {
            // The exception is copied into local state during composition, so the dialog appears
            // on the following recomposition.
            error = state.exception
            viewModel.setNotLoading()
        }

        is UiState.Loading -> LoadingIndicator()
        else -> Unit
    }

    TicketSummaryScreen(
        title = stringResource(StringKeys.BUS_TICKET_SUMMARY_TITLE),
        continueButtonTitle = ScreenDefaults.TicketSummary.TICKET_SUMMARY_CONTINUE_CTA_TITLE,
        ticketSummaryUiState = uiState,
        onClickConfirmCta = {
            viewModel.onEvent(TicketSummaryEvent.ApplyPromoCode)
        },
        onClickContinueCta = {
            viewModel.onEvent(TicketSummaryEvent.ProcessPayment)

            val properties = LinkedHashMap<String, String>().apply {
                // Each property is added only when its chain is non-null, so the map can be empty;
                // the values come from the state at click time.
                uiState.creditCard?.cardType?.let { put("paymentMethod", it) }
                uiState.paymentInfo?.coupon?.code?.let { put("promoCodeApplied", it) }
            }
            analyticEvent.trackEvent(
                AnalyticEvent(
                    "ZigAroundTicketSummary_Click_Continue",
                    EventDetail.CLICK,
                    "ZigAroundTicketSummary_Click_Continue",
                    properties,
                ),
            )
        },
        onBackPressed = onBackPressed,
        addPromoCode = {
            viewModel.onEvent(TicketSummaryEvent.SetPromoCode(it))
        },
        onChangePayment = onNavigateToChoosePayment,
        onRetry = {
            viewModel.onEvent(TicketSummaryEvent.RemovePromoCode)
        },
    )
}

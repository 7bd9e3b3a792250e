/*
 * Shows the ticket summary for a shuttle booking from the state of a Koin-provided
 * TicketSummaryViewModel. The view model is given the booking and optional card once, then the
 * screen is drawn from its collected uiState. User actions become TicketSummaryEvent values passed
 * to onEvent, and navigation is left to the caller's lambdas. An Error state is copied into a
 * local holder that keeps an ErrorDialog open until it is dismissed.
 */
package com.ralrivio.airport_shuttle_ui.screens.ticketsummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.screens.ticketsummary.TicketSummaryScreen

import org.koin.androidx.compose.koinViewModel

import com.ralrivio.core.analytics.AnalyticsEvent as AnalyticsTracker
import com.ralrivio.core.compose.LoadingView as LoadingIndicator
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.airport_shuttle_ui.analytics.TicketSummaryAnalytics

/**
 * The domain defaults to null and is forwarded unchanged with bookingData in the first
 * SummaryUpdated event.
 */
@Composable
fun TicketSummaryScreenRoute(
    onNavigateToSuccessfulBooking: () -> Unit,
    onNavigateToChoosePayment: () -> Unit,
    onBackPressed: () -> Unit,
    bookingData: ClusterAdBookingSummary,
    analyticsEvent: AnalyticsTracker,
    domain: CreditCardDomain? = null
) {
    val viewModel: TicketSummaryViewModel = koinViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Held across recompositions by remember; either dialog button sets it back to null, which
    // removes the dialog.
    var showError: Throwable? by remember { mutableStateOf<Throwable?>(null) }
    val screenName = stringResource(R.string.ticket_summary_title)

    // Keyed on Unit, so it runs once when the route enters composition; later changes to
    // bookingData or domain are not sent.
    LaunchedEffect(Unit) {
        viewModel.onEvent(TicketSummaryEvent.SummaryUpdated(bookingData, domain))
    }

    showError?.also {
        ErrorDialog(
            e = it,
            onDismissRequest = {
                showError = null
            },
            confirmAction = {
                showError = null
            }
        )
    }

    // Only Loading draws the indicator; every other state, including Error, calls clearLoading.
    when (uiState.uiState) {
        is UiState.Loading -> LoadingIndicator()
        is UiState.Error -> {
            // The exception is stored locally so the dialog block above shows it on the next
            // recomposition.
            showError = (uiState.uiState as UiState.Error).exception
            viewModel.clearLoading()
        }
        else -> viewModel.clearLoading()
    }

    // A booking made opens the success screen once
    LaunchedEffect(uiState.isSubmitted) {
        // resetState follows the navigation so the same flag does not navigate again when the
        // effect restarts.
        if (uiState.isSubmitted) {
            onNavigateToSuccessfulBooking()
            viewModel.resetState()
        }
    }

    // The payment analytics reads uiState as of the last recomposition, not the state after
    // Pay is handled.
    TicketSummaryScreen(
        title = screenName,
        continueButtonTitle = stringResource(R.string.shuttle_confirm_booking),
        onChangePayment = onNavigateToChoosePayment,
        ticketSummaryUiState = uiState.toBusTicketSummary(),
        onClickContinueCta = {
            viewModel.onEvent(TicketSummaryEvent.Pay)
            // Analytics
            analyticsEvent.trackEvent(
                TicketSummaryAnalytics.ProceedToPayment(
                    paymentMethodCardType = uiState.creditCard?.cardType,
                    couponCode = uiState.paymentInfo?.coupon?.code
                )
            )
        },
        onBackPressed = onBackPressed,
        addPromoCode = {
            viewModel.onEvent(TicketSummaryEvent.PromoCodeChanged(it))
        },
        onClickConfirmCta = {
            viewModel.onEvent(TicketSummaryEvent.ApplyPromoCode)
        },
        onRetry = {
            viewModel.onEvent(TicketSummaryEvent.RemovePromoCode)
        }
    )
}

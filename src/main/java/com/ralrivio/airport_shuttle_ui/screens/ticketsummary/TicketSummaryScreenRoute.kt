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

import unnamed.AnalyticsTracker
import unnamed.LoadingIndicator
import com.ralrivio.cdg_comfortconnect.R
import unnamed.TicketSummaryAnalytics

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
    // Collection pauses while the lifecycle is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    var showError: Throwable? by remember { mutableStateOf<Throwable?>(null) }
    val screenName = stringResource(R.string.ticket_summary_title)

    // Keyed on Unit, so Init runs once each time this route enters composition; later changes to
    // bookingData or domain do not send it again.
    LaunchedEffect(Unit) {
        viewModel.onEvent(TicketSummaryEvent.Init(bookingData, domain))
    }

    showError?.also {
        ErrorDialog(
            throwable = it,
            onDismissRequest = {
                showError = null
            },
            onConfirmation = {
                showError = null
            }
        )
    }

    // This runs during composition, so clearLoading is called on every recomposition where
    // bookingState is not Loading.
    when (uiState.bookingState) {
        is UiState.Loading -> LoadingIndicator()
        is UiState.Error -> {
            // The exception is copied into showError so the dialog stays up until the user
            // dismisses it, whatever bookingState becomes next.
            showError = (uiState.bookingState as UiState.Error).exception
            viewModel.clearLoading()
        }
        else -> viewModel.clearLoading()
    }

    // Navigation flags may both be set; each one is handled in turn
    LaunchedEffect(uiState.navigateToPayment, uiState.navigateToSuccess) {
        if (uiState.navigateToPayment) {
            onNavigateToChoosePayment()
            // resetState follows each navigation so the same flag does not navigate again when the
            // effect restarts.
            viewModel.resetState()
        }
        if (uiState.navigateToSuccess) {
            onNavigateToSuccessfulBooking()
            viewModel.resetState()
        }
    }

    // The payment analytics reads uiState as of the last recomposition, not the state after
    // ProceedToPayment is handled.
    TicketSummaryScreen(
        title = screenName,
        dimens = R.dimen.ticket_summary_dimens,
        popBack = {
            viewModel.onEvent(TicketSummaryEvent.Continue)
        },
        state = uiState,
        onClickPayment = {
            viewModel.onEvent(TicketSummaryEvent.ProceedToPayment)
            // Analytics
            analyticsEvent.track(
                TicketSummaryAnalytics.ProceedToPayment(
                    paymentMethodCardType = uiState.selectedCard?.cardType,
                    couponCode = uiState.paymentInfo?.coupon?.code
                )
            )
        },
        onBackPressed = onBackPressed,
        onPromoCodeChanged = {
            viewModel.onEvent(TicketSummaryEvent.PromoCodeChanged(it))
        },
        onApplyPromo = {
            viewModel.onEvent(TicketSummaryEvent.ApplyPromo)
        },
        onRemovePromo = {
            viewModel.onEvent(TicketSummaryEvent.RemovePromo)
        }
    )
}

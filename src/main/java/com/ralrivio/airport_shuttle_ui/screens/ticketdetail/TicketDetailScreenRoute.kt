/*
 * Connects TicketDetailViewModel to the shared ticket detail screen. On first composition it sends
 * a load request for the booking id, clears the loading state and logs the screen view. Each
 * recomposition then reads the collected state: the completed or flagged markers trigger
 * navigation using the view model's bookingId and flag, and an error is copied into local state
 * that drives a dialog. The screen's two action callbacks send SetFlag(true) or MarkCompleted back
 * to the view model.
 */
package com.ralrivio.airport_shuttle_ui.screens.ticketdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.screens.ticketdetail.TicketDetailScreen
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.core.analytics.AnalyticsEvent
import com.ralrivio.airport_shuttle_ui.analytics.ClickEvent
import com.ralrivio.core.compose.LoadingView as LoadingIndicator
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.airport_shuttle_ui.analytics.ScreenEvent

@Composable
fun TicketDetailScreenRoute(
    onNavigateToTicketReceipt: (Boolean, String) -> Unit,
    onNavigateToBoardingPass: (String) -> Unit,
    analyticsEvent: AnalyticsEvent,
    onBack: () -> Unit,
    bookingId: String?
) {
    val vm: TicketDetailViewModel = koinViewModel()
    val uiState by vm.stateFlow.collectAsStateWithLifecycle()
    // Local remembered state, so the dialog stays up until dismiss or confirm sets it back to
    // null.
    var showError by remember { mutableStateOf<Throwable?>(null) }

    LaunchedEffect(Unit) {
        // A null bookingId is passed through unchanged inside the LoadBooking event.
        vm.onEvent(TicketDetailEvent.LoadBooking(bookingId))
        vm.clearLoadingState()
        analyticsEvent.trackScreen(ScreenEvent.TicketDetail)
    }

    // Navigate when the view model requests it, then reset the request
    when {
        // isCompleted is checked first, so when both markers are set only the boarding pass
        // navigation runs.
        uiState.isCompleted -> {
            onNavigateToBoardingPass(vm.bookingId)
            vm.clearLoadingState()
        }
        uiState.isFlagged -> {
            onNavigateToTicketReceipt(vm.flag, vm.bookingId)
            vm.clearLoadingState()
        }
        else -> Unit
    }

    showError?.let { error ->
        ErrorDialog(
            e = error,
            onDismissRequest = { showError = null },
            confirmAction = { showError = null }
        )
    }

    when (val state = uiState.uiState) {
        is UiState.Loading -> {
            LoadingIndicator()
        }

        is UiState.Error -> {
            // Writing showError during composition causes a recomposition in which the dialog
            // above is shown.
            showError = state.exception
            vm.clearLoadingState()
        }

        else -> {
            vm.clearLoadingState()
        }
    }

    // Rebuilt on every composition; only the middle phrase is bold.
    val builder = AnnotatedString.Builder()
    builder.append("Please head to T1 (Coach Bay E) or T4 (Coach Bay 9) ")
    builder.withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
        append("10 mins earlier ")
    }
    builder.append("for pick-up.")
    val text = builder.toAnnotatedString()

    TicketDetailScreen(
        uiState,
        {
            vm.onEvent(TicketDetailEvent.SetFlag(true))
        },
        {
            // The boarding pass click is logged after the MarkCompleted event is sent.
            vm.onEvent(TicketDetailEvent.MarkCompleted)
            analyticsEvent.trackClick(ClickEvent.BoardingPass)
        },
        onBack,
        stringResource(R.string.ticket_detail_title),
        text
    )
}

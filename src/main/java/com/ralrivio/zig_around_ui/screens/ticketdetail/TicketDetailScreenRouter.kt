/*
 * Runs the ticket detail screen: it takes its view model from Koin, collects its state, and on
 * first composition asks it to load the booking with the current time and logs a screen view. Taps
 * and swipes become view-model events, and navigation happens only when the resulting state flags
 * turn true, each time followed by resetState. An Error booking state feeds a local dialog whose
 * dismissal leaves the screen.
 */
package com.ralrivio.zig_around_ui.screens.ticketdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.core.analytics.base.AnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.LoadingView as LoadingIndicator
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.screens.ticketdetail.TicketDetailScreen
import com.ralrivio.zig_around_ui.R
import com.ralrivio.zig_around_ui.analyticevents.EventDetail
import com.ralrivio.zig_around_ui.utils.TripStatus
import java.time.LocalDateTime
import org.koin.androidx.compose.getViewModel

@Composable
fun TicketDetailScreenRouter(
    analyticEvent: RalriVioAnalytics,
    onBackToShopfrontScreen: () -> Unit,
    onNavigateToTripReceipt: (String, Boolean) -> Unit,
    onNavigateToBoardingPass: (String) -> Unit,
    bookingId: String?,
) {
    val viewModel = getViewModel<TicketDetailViewModel>()
    // collectAsStateWithLifecycle collects uiState only while the lifecycle is at least started,
    // so viewState holds the latest value seen.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    // Held with remember, so a pending error survives recomposition but not the router leaving
    // composition.
    var showError by remember { mutableStateOf<Throwable?>(null) }
    LaunchedEffect(Unit) {
        // The current time is read once here and sent with the load; a null bookingId goes through
        // orEmpty, so the event always gets a String.
        viewModel.onEvent(TicketDetailEvent.LoadBooking(bookingId.orEmpty(), LocalDateTime.now()))
        analyticEvent.trackEvent(
            AnalyticsEvent(
                name = "ZigAroundBeforeBoarding_ScreenView",
                detail = EventDetail.SCREEN_VIEW,
                screenName = "ZigAroundBeforeBoarding_ScreenView"
            )
        )
    }

    // Keyed on the flag's value, so this reruns only when the flag changes; the if skips the run
    // where it turns false, and resetState is called after the callback.
    LaunchedEffect(viewState.shouldNavigateToBoardingPass()) {
        if (viewState.shouldNavigateToBoardingPass()) {
            onNavigateToBoardingPass(bookingId.orEmpty())
            viewModel.resetState()
        }
    }

    LaunchedEffect(viewState.shouldNavigateToTripReceipt()) {
        if (viewState.shouldNavigateToTripReceipt()) {
            // isDismissed is read from the view model at this moment rather than from viewState.
            onNavigateToTripReceipt(bookingId.orEmpty(), viewModel.isDismissed)
            viewModel.resetState()
        }
    }

    // Confirming only clears the local error and sends no new LoadBooking. Dismissing also leaves the
    // screen.
    showError?.let { error ->
        ErrorDialog(
            e = error,
            confirmAction = { showError = null },
            onDismissRequest = {
                showError = null
                onBackToShopfrontScreen.invoke()
            },
        )
    }

    // Only Loading and Error add anything here; TicketDetailScreen below is composed in every
    // state.
    when (val state = viewState.bookingUiState()) {
        is UiState.Loading -> {
            LoadingIndicator()
        }

        is UiState.Error -> {
            // The error is set once each time a new exception arrives, so a cleared dialog stays
            // cleared while the booking state remains Error.
            LaunchedEffect(state.exception) {
                showError = state.exception
            }
        }

        else -> Unit
    }

    // The swipe lambda does not navigate by itself: it sends UpdateStatus with the COMPLETED value
    // and logs the swipe, and the move to the boarding pass happens only through the effect above
    // once viewState reports it.
    TicketDetailScreen(
        state = viewState,
        onNavigateToTicketReceipt = { viewModel.onEvent(TicketDetailEvent.Dismissed(true)) },
        onNavigateToBoardingPass = {
            viewModel.onEvent(
                TicketDetailEvent.UpdateStatus(
                    bookingId.orEmpty(),
                    TripStatus.COMPLETED.value
                )
            )
            analyticEvent.trackEvent(
                AnalyticsEvent(
                    name = "ZigAround_Swipe_Boarding",
                    detail = EventDetail.SWIPE,
                    screenName = "ZigAround_Swipe_Boarding",
                )
            )
        },
        onBack = onBackToShopfrontScreen,
        serviceName = stringResource(R.string.ticket_detail_title),
        warningText = buildAnnotatedString {
            // Only the time phrase inside withStyle is bold; the lead-in stays in the default
            // style.
            append("Please head to pick-up point ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append("10 mins earlier")
            }
        },
        footerText = if (viewState.isSubtitleHidden()) null else stringResource(R.string.ticket_detail_subtitle)
    )
}

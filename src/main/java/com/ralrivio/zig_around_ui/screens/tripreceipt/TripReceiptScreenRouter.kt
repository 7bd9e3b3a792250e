/*
 * Connects the trip receipt screen to its view model. It gets the view model from Koin and
 * collects its state only while the lifecycle is active. It requests the booking once on first
 * composition and shows an error dialog whenever the state holds an error. It then renders the
 * shared receipt screen with this module's titles and icon.
 */
package com.ralrivio.zig_around_ui.screens.tripreceipt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ralrivio.core.compose.ErrorDialog

import org.koin.androidx.compose.koinViewModel

import com.ralrivio.evcharging.R.string as StringResources
import com.ralrivio.shared.bus.ui.screens.ticketreceipt.TicketReceiptScreen as TripReceiptScreen
import com.ralrivio.zig_around_ui.R

@Composable
fun TripReceiptScreenRouter(
    onBackPressed: () -> Unit,
    bookingId: String
) {
    val viewModel =
        koinViewModel<TripReceiptViewModel>()

    val state by viewModel.state.collectAsStateWithLifecycle()
    // The Unit key runs this once per entry into composition, so a new bookingId during the same
    // composition does not start another load.
    LaunchedEffect(Unit) { viewModel.getBookingDetail(bookingId) }

    // Both closing actions call reset, which clears only the error. The dialog therefore
    // disappears on the next recomposition, while the receipt keeps its last uiState.
    state.error?.let { error ->
        ErrorDialog(
            e = error,
            confirmAction = viewModel::reset,
            onDismissRequest = viewModel::reset
        )
    }

    TripReceiptScreen(
        onBackPressed = onBackPressed,
        state = state,
        headerTitle = stringResource(StringResources.trips_trips_booking_details),
        shuttlePassTitle = stringResource(R.string.bus_receipt_fare),
        creditCardIndex = R.drawable.ic_activity_zig_around
    )
}

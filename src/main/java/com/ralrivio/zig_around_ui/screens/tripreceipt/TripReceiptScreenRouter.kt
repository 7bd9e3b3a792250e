package com.ralrivio.zig_around_ui.screens.tripreceipt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ralrivio.core.compose.ErrorDialog

import org.koin.androidx.compose.koinViewModel

import com.ralrivio.evcharging.R.string as StringResources

@Composable
fun TripReceiptScreenRouter(
    onBackPressed: () -> Unit,
    bookingId: String
) {
    val viewModel =
        koinViewModel<TripReceiptViewModel>()

    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so the fetch runs once when this enters composition; a later change to
    // bookingId does not refetch.
    LaunchedEffect(Unit) { viewModel.getBookingDetail(bookingId) }

    // Shown while state.error is set; both buttons clear it through reset.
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
        topAppBarTitle = stringResource(StringResources.trips_trips_booking_details),
        testTag = TripItemTags.SCREEN,
        options = ScreenOptions.create()
    )
}

/*
 * Entry composable for the ticket receipt screen: it gets the view model from Koin, collects its
 * state only while the lifecycle is at least started, asks for the booking once, and hands that
 * state with a fixed title and icon to the content composable.
 */
package com.ralrivio.airport_shuttle_ui.screens.ticketreceipt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.cdg_comfortconnect.R

@Composable
fun TicketReceiptScreenRoute(
    onBackPressed: () -> Unit,
    bookingId: String,
) {
    val viewModel: TicketReceiptViewModel = koinViewModel()

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val state = uiState

    // Keyed on Unit, so the load runs once when this enters composition; a different bookingId
    // passed on recomposition does not start a new load.
    LaunchedEffect(Unit) {
        viewModel.getBookingDetail(bookingId)
    }

    TicketReceiptContent(
        onBackPressed = onBackPressed,
        state = state,
        title = stringResource(R.string.ticket_receipt_title),
        iconRes = R.drawable.ic_ticket_receipt,
    )
}

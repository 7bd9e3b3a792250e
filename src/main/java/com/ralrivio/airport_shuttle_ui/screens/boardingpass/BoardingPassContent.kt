/*
 * Draws the boarding pass screen from a BoardingPassUiState; every action is passed up as a
 * callback, and no state is held here. Each section appears once its part of the state is non-null
 * or non-empty, so the same composable covers the loading, loaded and no-deals states. The only
 * side effect is the deals-view analytics callback, fired from a LaunchedEffect.
 */
package com.ralrivio.airport_shuttle_ui.screens.boardingpass

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.airport_shuttle_ui.screens.ticketreceipt.ShuttleLine
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.core.compose.LoadingView
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_ui.ui.landing.DealItem

/** The boarding pass: the code to show the driver, the ticket and trip lines, and the recommended deals. */
@Composable
fun BoardingPassContent(
    state: BoardingPassUiState,
    imageRes: Int,
    onBackPressed: () -> Unit,
    onDealClick: (DealItem) -> Unit,
    onShowMoreDeals: () -> Unit,
    onSendEventViewRecommendedDealsContent: (Int) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        CdgZigSubpagesHeader(title = stringResource(R.string.boarding_pass_title), showBackButton = true, onBackClick = onBackPressed)
        // The loading view is drawn above the pass rather than in place of it; until the booking
        // arrives, the header and footer are null, so only the image shows.
        if (state.uiState is UiState.Loading) LoadingView()
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null contentDescription makes accessibility services skip the image as decorative.
            Image(painter = painterResource(imageRes), contentDescription = null, modifier = Modifier.size(48.dp))
            // run makes the header the receiver, so pnrCode and the other names read its fields;
            // the whole block is skipped when the header is null.
            state.bookingHeader?.run {
                ShuttleLine(stringResource(R.string.boarding_code_label), pnrCode)
                ShuttleLine("Date", ticketDate)
                ShuttleLine("Passengers", passengers)
                ShuttleLine("Baggage", baggage)
            }
            state.bookingFooter?.run {
                // Stop and time are joined with one space; for example, "Terminal 1" and "10:30"
                // give "Terminal 1 10:30".
                ShuttleLine("Pick-up", "$pickUp $pickupTime")
                ShuttleLine("Drop-off", "$dropOff $dropOffTime")
                ShuttleLine("Bus", busNumber)
            }
            if (state.deals.isNotEmpty()) {
                // Keyed on the deal count, so the event fires when deals appear and again only if
                // the count changes, not on every recomposition.
                LaunchedEffect(state.deals.size) { onSendEventViewRecommendedDealsContent(state.deals.size) }
                state.deals.forEach { item ->
                    Text(item.deal.name.orEmpty(), modifier = Modifier.fillMaxWidth().clickable { onDealClick(item) })
                }
                TextButton(onClick = onShowMoreDeals) { Text("More deals") }
            }
        }
    }
}

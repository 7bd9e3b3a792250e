/*
 * Draws the shuttle receipt as one scrolling column: a header with a back button, a loading view
 * while the receipt loads, then the ticket icon and labelled lines built by ShuttleLine. The
 * ticket lines come from ticketInfo, and the fare and tax come from paymentInfoWithoutCoupon. The
 * paid amount and card lines appear only when those parts of the state are set.
 */
package com.ralrivio.airport_shuttle_ui.screens.ticketreceipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.core.compose.LoadingView
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.state.UiState

/** The shuttle receipt: the ticket lines, the fare before any coupon with its tax, what was paid and the card. */
@Composable
fun TicketReceiptContent(
    onBackPressed: () -> Unit,
    state: TicketReceiptUiState,
    title: String,
    iconRes: Int,
) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        CdgZigSubpagesHeader(title = title, showBackButton = true, onBackClick = onBackPressed)
        // The loading view is drawn above the lines, not in their place, so the default empty
        // lines still show while the receipt loads.
        if (state.uiState is UiState.Loading) LoadingView()
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(48.dp))
            with(state.ticketInfo) {
                ShuttleLine("Ticket", pnrCode)
                ShuttleLine("Date", date)
                // Address and time share one value, joined by a space. A blank time leaves a
                // trailing space, e.g. "Airport ".
                ShuttleLine("Pick-up", "$pickUpAddress $pickupTime")
                ShuttleLine("Drop-off", "$dropOffAddress $dropOffTime")
                ShuttleLine("Passengers", passengers)
                ShuttleLine("Baggage", baggage)
            }
            with(state.paymentInfoWithoutCoupon) {
                ShuttleLine("Fare", amountBeforeTax.toCurrency())
                ShuttleLine("Tax", tax.toCurrency())
                if (isZigPointEnabled) ShuttleLine("Points", estimatedPointsEarned)
            }
            // This line is left out when paymentInfo is null. The card line below works the same
            // way with domain.
            state.paymentInfo?.let { ShuttleLine("Paid", it.amount.toCurrency()) }
            state.domain?.let { ShuttleLine("Card", "${it.cardType} ${it.maskedCardNo}") }
        }
    }
}

/** One labelled line of a shuttle ticket. */
@Composable
internal fun ShuttleLine(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // The label takes all the width left over (weight 1f), which pushes the value to the right
        // end of the row.
        Text(label, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        Text(value)
    }
}

package com.ralrivio.airport_shuttle_ui.screens.ticketdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.airport_shuttle_ui.screens.ticketreceipt.ShuttleLine
import com.ralrivio.core.extensions.toCurrency

/** The confirmed ticket: its lines and fare, the pick-up note, Board (which marks the trip boarded) and the receipt. */
@Composable
fun TicketDetailContent(
    state: TicketDetailState,
    onNavigateToTicketReceipt: () -> Unit,
    onNavigateToBoardingPass: () -> Unit,
    onBack: () -> Unit,
    serviceName: String,
    warningText: AnnotatedString,
) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        CdgZigSubpagesHeader(title = serviceName, showBackButton = true, onBackClick = onBack)
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            state.summary?.run {
                ShuttleLine("Ticket", pnrCode)
                ShuttleLine("Date", ticketDate)
                ShuttleLine("Pick-up", "$pickUpAddress $pickupTime")
                ShuttleLine("Drop-off", "$dropOffAddress $dropOffTime")
                ShuttleLine("Passengers", passengers)
                ShuttleLine("Baggage", baggage)
                ShuttleLine("Bus", busNumber)
            }
            state.fare?.run { ShuttleLine("Fare", totalCharge.toCurrency()) }
            Text(warningText)
            CdgZigFilledButton(onClick = onNavigateToBoardingPass, modifier = Modifier.fillMaxWidth().testTag("ticket_detail_board"),
                buttonType = ButtonTypes.HEAVY_BLUE, text = { Text("Board") })
            CdgZigFilledButton(onClick = onNavigateToTicketReceipt, modifier = Modifier.fillMaxWidth(),
                buttonType = ButtonTypes.LIGHT_BLUE, text = { Text("Receipt") })
        }
    }
}

package com.ralrivio.zig_around_ui.screens.ticketdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.zig_around_ui.R
import com.ralrivio.zig_around_ui.screens.InfoLine

/**
 * The ticket before boarding: where to be and the stops; the board button opens once the state allows it
 * ([onSwipeToBoarding]), and the receipt link ends the ticket's view ([enableSwipe]).
 */
@Composable
fun TicketDetailScreen(
    bookingUiState: TicketDetailState,
    enableSwipe: () -> Unit,
    onSwipeToBoarding: () -> Unit,
    onNavigateUp: () -> Unit,
    screenTitle: String,
    title: AnnotatedString,
    subtitle: String?,
) {
    Column(Modifier.fillMaxSize().background(CdgZigColor.blue100)) {
        CdgZigSubpagesHeader(title = screenTitle, showBackButton = true, onBackClick = onNavigateUp)
        Column(Modifier.weight(1f).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = CdgZigTextStyle.titleMedium)
            subtitle?.let { Text(it, style = CdgZigTextStyle.bodyMedium) }
            InfoLine(stringResource(R.string.bus_summary_pickup), bookingUiState.pickUpLocation?.address.orEmpty())
            InfoLine(stringResource(R.string.bus_summary_dropoff), bookingUiState.dropOffLocation?.address.orEmpty())
            TextButton(onClick = enableSwipe) { Text(stringResource(R.string.bus_ticket_view_receipt)) }
        }
        CdgZigFilledButton(
            onClick = onSwipeToBoarding,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enable = bookingUiState.isSwipeable,
            buttonType = ButtonTypes.HEAVY_BLUE,
            text = { Text(stringResource(R.string.bus_ticket_board)) },
        )
    }
}

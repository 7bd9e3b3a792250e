package com.ralrivio.zig_around_ui.screens.boardingpass

import androidx.annotation.DimenRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.shared.bus.utils.SharedBusService
import com.ralrivio.zig_around_ui.R
import com.ralrivio.zig_around_ui.screens.InfoLine

/**
 * The boarding pass of a booking: its ticket and trip lines, and the recommended deals under it (each shown
 * deal is reported once, a tapped one is opened, and more deals are a link away).
 */
@Composable
fun BoardingPassScreen(
    @DimenRes dimens: Int,
    onBackPressed: () -> Unit,
    boardingPassState: BoardingPassState,
    onSendEvent: (Deal.Detail) -> Unit,
    onShowMoreDeals: () -> Unit,
    onSendEventViewRecommendedDealsContent: (recommendedDealId: Int) -> Unit,
    sharedBusService: SharedBusService,
) {
    val padding = dimensionResource(dimens)
    Column(Modifier.fillMaxSize().background(CdgZigColor.greyF7)) {
        CdgZigSubpagesHeader(title = sharedBusService.name, showBackButton = true, onBackClick = onBackPressed)
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(padding), verticalArrangement = Arrangement.spacedBy(padding / 2)) {
            boardingPassState.bookingInfo?.let {
                InfoLine(stringResource(R.string.bus_pass_booking), it.bookingId)
                InfoLine(stringResource(R.string.bus_summary_date), it.ticketDate)
                InfoLine(stringResource(R.string.bus_summary_passengers), it.noOfPax.toString())
            }
            boardingPassState.tripInfo?.let {
                InfoLine(stringResource(R.string.bus_summary_pickup), it.pickUpAddress)
                InfoLine(stringResource(R.string.bus_summary_dropoff), it.dropOffAddress)
                InfoLine(stringResource(R.string.bus_summary_pickup_time), it.pickupDateTime)
                InfoLine(stringResource(R.string.bus_pass_bus), it.busNumber)
            }
            boardingPassState.dealList.forEach { deal ->
                LaunchedEffect(deal.id) { deal.id.toIntOrNull()?.let(onSendEventViewRecommendedDealsContent) }
                Text(deal.name.orEmpty(), Modifier.clickable { onSendEvent(deal) }, style = CdgZigTextStyle.bodyMedium)
            }
            TextButton(onClick = onShowMoreDeals) { Text(stringResource(R.string.bus_pass_more_deals)) }
        }
    }
}

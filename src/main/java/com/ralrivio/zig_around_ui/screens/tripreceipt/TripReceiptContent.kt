package com.ralrivio.zig_around_ui.screens.tripreceipt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.zig_around_ui.R
import com.ralrivio.zig_around_ui.screens.InfoLine

/** Test tags of the trip receipt. */
object TripItemTags {
    const val SCREEN = "zig_around_trip_receipt"
}

/** What the receipt shows beside the trip: the points line only where points are switched on. */
data class ScreenOptions(val showPoints: Boolean) {
    companion object {
        fun create(): ScreenOptions = ScreenOptions(showPoints = true)
    }
}

/** The receipt of a trip: its stops and times, the bus, the card charged, the fare and the points it earns. */
@Composable
fun TripReceiptScreen(
    onBackPressed: () -> Unit,
    state: TripReceiptState,
    topAppBarTitle: String,
    testTag: String,
    options: ScreenOptions,
) {
    Column(Modifier.fillMaxSize().background(CdgZigColor.greyF7).testTag(testTag)) {
        CdgZigSubpagesHeader(title = topAppBarTitle, showBackButton = true, onBackClick = onBackPressed)
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            InfoLine(stringResource(R.string.bus_summary_pickup), state.tripInfo.pickUpAddress)
            InfoLine(stringResource(R.string.bus_summary_dropoff), state.tripInfo.dropOffAddress)
            InfoLine(stringResource(R.string.bus_summary_pickup_time), state.tripInfo.pickupDateTime)
            InfoLine(stringResource(R.string.bus_pass_bus), state.tripInfo.busNumber)
            state.creditCard?.let { InfoLine(it.paymentMethod, it.cardSummary) }
            state.paymentInfo?.let { InfoLine(stringResource(R.string.bus_summary_total), it.amount.toCurrency()) }
            if (options.showPoints && state.pointsInfo.isZigPointEnabled) {
                InfoLine(stringResource(R.string.bus_receipt_points), state.pointsInfo.estimatedPointsEarned)
            }
        }
    }
}

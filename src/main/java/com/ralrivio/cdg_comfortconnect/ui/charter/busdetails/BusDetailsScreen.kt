/*
 * Renders one BusDetailInfo as a scrolling screen under a header whose back action calls
 * onRedirectToBookingDetail. The body is a single column: a trip summary built from the info's
 * pick-up, drop-off, trip type, date and booking status, then one BusDetailItem for each entry of
 * busList. Apart from the scroll position, the screen keeps no state, so it shows exactly what the
 * caller passes in.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.busdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.cdg_comfortconnect.ui.charter.CharterHeader as TopBar
import com.ralrivio.cdg_comfortconnect.ui.charter.HeaderTestTags
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.PickUpDropOffTripInfo as TripSummary
import com.ralrivio.cdg_comfortconnect.ui.common.BusDetailItem

import androidx.compose.ui.graphics.Color
import com.ralrivio.cdg_comfortconnect.R
import androidx.compose.ui.res.stringResource

@Composable
fun BusDetailScreen(
    busDetailInfo: BusDetailInfo,
    onRedirectToBookingDetail: () -> Unit,
) {
    // Remembered so the scroll offset survives recomposition; it feeds verticalScroll below, so
    // the summary and the whole bus list scroll together as one block.
    val scrollState = rememberScrollState()
    // Scaffold supplies contentPadding for the top bar, and the column applies it before
    // verticalScroll so the first rows are not drawn under the header.
    Scaffold(
        topBar = {
            TopBar(onBack = onRedirectToBookingDetail,
                onClose = { },
                title = stringResource(R.string.text_choose_bus_type_title),
                currentStep = stringResource(R.string.text_choose_bus_type_title),
                tags = HeaderTestTags("btnBack", "btnClose", "lblBusDetails"))
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top
            ) {

                // hasBooking is always passed as true here, while every other argument comes
                // straight from busDetailInfo.
                TripSummary(
                    pickupLocation = busDetailInfo.pickUp,
                    dropOffLocation = busDetailInfo.dropOff,
                    tripType = busDetailInfo.tripType,
                    hasBooking = true,
                    date = busDetailInfo.date,
                    bookingStatus = busDetailInfo.bookingStatus
                )
                // Items are emitted in list order without keys, and the column is not lazy, so
                // every bus is composed at once; an empty busList leaves only the trip summary.
                busDetailInfo.busList.forEach {  fleet ->
                    BusDetailItem(fleet)
                }
            }
        },
        backgroundColor = Color.White
    )
}

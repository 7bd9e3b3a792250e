/*
 * Renders a vertical, lazily composed list of booking fees spaced 12 dp apart, with one
 * AdditionalFeeRow per BookingFeeItemUIData, and a preview fed with FEE_UI_LIST.
 */
package com.ralrivio.ngp.car_ride_ui.booking.cancellation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.BookingFeeItemUIData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.compose.FEE_UI_LIST

@Composable
fun AdditionalFeeList(modifier: Modifier = Modifier, fees: List<BookingFeeItemUIData>) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // No key is given, so rows are tracked by their position in the list, and an empty list
        // composes no rows.
        items(fees) { fee ->
            AdditionalFeeRow(fee)
        }
    }
}

@Preview
@Composable
private fun AdditionalFeeListPreview() {
    AdditionalFeeList(fees = FEE_UI_LIST)
}

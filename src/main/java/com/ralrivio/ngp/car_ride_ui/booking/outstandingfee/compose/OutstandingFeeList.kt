/*
 * Renders a rounded card that lists charges: a fare row, one row per fee, a divider, then a
 * highlighted total. The fare row's label depends on whether the lower and upper fare bounds
 * match. Every amount is formatted through CurrencyHelper. The total adds the summed fee amounts
 * to each bound separately, so a fare range produces a total range. Two previews show the
 * equal-bounds and range cases with FEE_UI_LIST.
 */
package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.BookingFeeItemUIData

@Composable
fun OutstandingFeeList(
    modifier: Modifier = Modifier,
    fareLower: Double,
    fareUpper: Double,
    fees: List<BookingFeeItemUIData> = emptyList()
) {
    Column(
        modifier = modifier
            .background(color = CdgZigColor.color12, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Equal bounds select the current-trip-fare label and differing bounds the estimated-meter
        // label. Both bounds are always passed to the two-argument formatter.
        BookingFeeRow(
            title = stringResource(if (fareLower == fareUpper) R.string.cancellation_current_trip_fare else R.string.cancellation_estimated_meter_fare),
            amount = CurrencyHelper.getFormatedTripFare(fareLower, fareUpper)
        )
        // Fee rows appear in list order. An empty list adds no rows, so the total then equals the
        // fare bounds.
        fees.forEach { item ->
            BookingFeeRow(
                title = item.title,
                amount = CurrencyHelper.getFormatedTripFare(item.amount),
                subTitle = item.subtitle
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = CdgZigColor.color13
        )
        // For example, bounds 10.23 and 12.34 with fees summing to 5.0 give a total of 15.23 to
        // 17.34. A fee sum of -11.0 would clamp the lower end to 0.0 and give 1.34 at the top.
        BaseBookingFeeRow(title = {
            Text(
                text = stringResource(R.string.cancellation_total_cost_today_label),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.titleLarge
            )
        }, amount = {
            // Total range: fare bounds plus all fees, never below zero
            Text(
                text = CurrencyHelper.getFormatedTripFare(
                    (fareLower + fees.sumOf { it.amount }).coerceAtLeast(0.0),
                    (fees.sumOf { it.amount } + fareUpper).coerceAtLeast(0.0)
                ),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.titleLarge
            )
        })
    }
}

@Preview
@Composable
private fun PreviewOutstandingFeeList() {
    // Equal zero bounds exercise the current-trip-fare label.
    OutstandingFeeList(fareLower = 0.0, fareUpper = 0.0, fees = FEE_UI_LIST)
}

@Preview
@Composable
private fun PreviewOutstandingFeeList_Range() {
    // Differing bounds exercise the estimated-meter label and a ranged total.
    OutstandingFeeList(fareLower = 10.23, fareUpper = 12.34, fees = FEE_UI_LIST)
}

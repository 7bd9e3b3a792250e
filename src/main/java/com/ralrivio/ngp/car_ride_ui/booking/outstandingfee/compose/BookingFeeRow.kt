/*
 * Draws one fee line: a full-width row with a title at the start and an amount at the end, plus an
 * optional smaller caption under it. BaseBookingFeeRow takes the title and amount as composable
 * slots, and BookingFeeRow fills both with themed Text. The two previews render the row without
 * and with a caption.
 */
package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * The slots run in RowScope, so their content can use row modifiers such as weight. The modifier
 * applies to the outer Column, which is always stretched to full width.
 */
@Composable
fun BaseBookingFeeRow(
    modifier: Modifier = Modifier,
    title: @Composable RowScope.() -> Unit,
    amount: @Composable RowScope.() -> Unit,
    subTitle: String? = "",
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            title()
            // The spacer takes all spare width, so the amount sits flush right however short the
            // title is.
            Spacer(Modifier.weight(1f))
            amount()
        }
        // Null and empty both skip the caption, so the "" default shows nothing and the !! below
        // only runs on a non-null value.
        if (subTitle.isNullOrEmpty().not()) {
            Text(text = subTitle!!, color = CdgZigColor.color15, style = CdgZigTextStyle.labelMedium)
        }
    }
}
@Composable
fun BookingFeeRow(modifier: Modifier = Modifier, title: String, amount: String, subTitle: String? = "") {
    BaseBookingFeeRow(modifier = modifier, title = {
        Text(text = title, color = CdgZigColor.color16, style = CdgZigTextStyle.bodyMedium)
    }, amount = {
        Text(text = amount, color = CdgZigColor.color16, style = CdgZigTextStyle.labelLarge)
    }, subTitle = subTitle)
}

@Preview
@Composable
private fun PreviewBookingFeeRow() {
    BookingFeeRow(title = "Current Trip Fare", amount = "$9.90")
}

@Preview
@Composable
private fun PreviewBookingFeeRow_HasTime() {
    BookingFeeRow(title = "No-Show Fee", amount = "$5.00", subTitle = "02 Jan 2025, 12:12")
}

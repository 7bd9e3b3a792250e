/*
 * Draws one additional fee as a rounded, tinted row. A small square badge holding a currency icon
 * sits on the left, followed by the formatted amount above a "title: subtitle" label. The row
 * reads only amount, title and subtitle from BookingFeeItemUIData. A preview builds that item from
 * a domain AdditionalFee through toUI.
 */
package com.ralrivio.ngp.car_ride_ui.booking.cancellation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.BookingFeeItemUIData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.toUI
import java.time.ZonedDateTime

/**
 * The default shape rounds the corners by the theme's medium spacing. Passing another shape
 * changes both the clipping and the background outline.
 */
@Composable
fun AdditionalFeeRow(
    uiItem: BookingFeeItemUIData,
    shape: Shape = RoundedCornerShape(MaterialTheme.spacing.medium)
) {
    // Clip comes before background and padding, so the fill stays inside the shape and the padding
    // insets the content within the coloured area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(
                color = CdgZigColor.color12,
                shape = shape
            )
            .padding(horizontal = 12.dp, vertical = MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed 20dp badge with 2dp corners. The 14dp icon centred in it leaves 3dp on each side.
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(
                    color = CdgZigColor.color14,
                    shape = RoundedCornerShape(2.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and read only the two texts.
            Icon(
                painter = painterResource(id = R.drawable.ic_currency_white),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = CdgZigColor.color17
            )
        }
        // The 12dp start padding matches the row's 12dp horizontal padding, spacing the text from
        // the badge.
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The amount goes through CurrencyHelper.format instead of being shown as the raw
            // number.
            Text(
                text = CurrencyHelper.format(uiItem.amount),
                color = CdgZigColor.color11,
                style = CdgZigTextStyle.titleLarge,
            )
            // Joins the two fields with a colon and a space; for example, title "A" and subtitle
            // "B" render as "A: B".
            Text(
                text = uiItem.title + ": " + uiItem.subtitle,
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.labelMedium
            )
        }
    }
}

/**
 * Preview only. Builds an unpaid no-show fee of 6.0 with an empty id and the current time, then
 * maps it through toUI, which takes the Context from LocalContext.
 */
@Preview(showBackground = true)
@Composable
private fun BookingCancelledContentPreview_DriverOtherReason_FeeDue() {
    AdditionalFeeRow(
        uiItem = AdditionalFee(
            feeId = "",
            feeType = FeeType.NO_SHOW,
            jobNo = "TRIP12345",
            createdDate = ZonedDateTime.now(),
            amount = 6.0,
            orgChargeAmt = 6.0,
            remarks = "Driver Has Cancelled: No-Show",
            paymentStatus = FeePaymentStatus.UNPAID
        ).toUI(LocalContext.current)
    )
}

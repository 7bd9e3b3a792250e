/*
 * Draws the ride details block for an active booking through RideDetailView, as a full-width white
 * area with top padding. It shows the pickup address with its pickup point, then an optional first
 * drop-off, then the destination as the second drop-off. The second drop-off is always passed in,
 * and null or empty fields are mapped before they reach the view.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.core.util.ifNullOrEmpty
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.AddressUIData
import com.ralrivio.ngp.car_ride_ui.base.compose.RideDetailView

@Composable
internal fun RideDetailViewContent(
    bookingDetail: NgpBookingDetail,
    fragment: ActiveBookingFragment
) {
    // A null pickup address becomes an empty string. A null or empty destination falls back to the
    // active_booking_label_na string. A maxLines of Int.MAX_VALUE puts no practical cap on the
    // lines.
    RideDetailView(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = CdgZigThemeTokens.spacing.topPadding),
        title = stringResource(R.string.active_booking_label_ride_details),
        pickUpAddress = AddressUIData(
            address = bookingDetail.pickupAddrStr.orEmpty(),
            pickupPoint = bookingDetail.pickupPoint,
        ),
        firstDropOffAddress = bookingDetail.intermediateAddrStr?.takeIf { it.isNotNullOrEmpty() }?.let {
            // Reached only when the intermediate address is neither null nor empty; otherwise
            // firstDropOffAddress is null.
            AddressUIData(it)
        },
        secondDropOffAddress = AddressUIData(address = bookingDetail.destAddrStr.ifNullOrEmpty(fragment.getString(R.string.active_booking_label_na))),
        rideDetailTextStyle = CdgZigTextStyle.titleSmall
            .copy(color = CdgZigColor.color16),
        maxLines = Int.MAX_VALUE
    ) { }
}

/*
 * Shows AdvanceTripDetailsContent in the Compose design-time preview. It feeds the screen a fixed
 * sample booking and empty callbacks, so it can be viewed without real data or handlers.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail

import java.time.ZonedDateTime

@Preview
@Composable
fun AdvanceTripDetailsContentPreview() {
    // NgpBookingDetail is built mostly by position, so each value lands in whatever parameter sits
    // at that index. Adding or reordering constructor parameters can shift values between
    // same-typed fields without a compile error. The one AdditionalFee is a NO_SHOW fee with
    // amount and amountDue of 4.0, and its date comes from ZonedDateTime.now(), so it changes on
    // every render. All seven callbacks are empty lambdas, so taps in an interactive preview do
    // nothing.
    AdvanceTripDetailsContent(
        state = NgpBookingDetail(
            "26 Feb 2026, 03:45 PM",
            null,
            false,
            0.0,
            0.0,
            "",
            "",
            "",
            "",
            "This is driver Note",
            5.0,
            10.0,
            "FLAT",
            0.0,
            0.0,
            "",
            "",
            false,
            "IMMEDIATE",
            "************1234",
            "",
            "",
            PaymentMode.CreditCard,
            "visa",
            "Description",
            null,
            "",
            0.0,
            0.0,
            "pickupAddrRef",
            "pickupAddrStr",
            3.0,
            "1234",
            "Des",
            "refId",
            "",
            0,
            7,
            "",
            "trackingUrl",
            "TRIP CODE",
            "tripDesc",
            "TRIP REASON trip reason reason",
            "vehCompany",
            "vehModel",
            "vehModelDesc",
            "H12345",
            0,
            "",
            "",
            "",
            false,
            "TRIP123",
            "cardRegRef",
            false,
            false,
            null,
            null,
            "",
            false,
            null,
            false,
            listOf(
                AdditionalFee(
                    "",
                    FeeType.NO_SHOW,
                    "",
                    date = ZonedDateTime.now(),
                    amount = 4.0,
                    amountDue = 4.0,
                )
            ),
            null,
            "2025-07-17T05:28:050Z",
            "2025-07-17T05:28:050Z",
            null,
            false,
            false,
            false,
        ),
        onCopyBooking = {},
        onCancelBooking = {},
        onChatWithDriver = {},
        onClickItemFare = {},
        onBackHomeClick = {},
        onEmailClick = {},
        onCardDetail = {}
    )
}

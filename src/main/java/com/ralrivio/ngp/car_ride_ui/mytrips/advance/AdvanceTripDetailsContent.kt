/*
 * Shows the details of an advance (pre-booked) trip, or a loading shimmer until the booking has
 * loaded. A loaded booking is laid out as a scrollable column of sections: trip number, status
 * with driver and vehicle, pickup and drop-off, fare, and an optional driver note. A bottom bar
 * holds the cancel action. Each display value is worked out from the booking first, with fallback
 * texts for missing data, and then handed to the section composables. Click callbacks are only
 * passed through and are never called here. The previews draw the screen with a hard-coded sample
 * booking in light and dark mode at three font scales.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import java.time.ZonedDateTime
import com.ralrivio.ngp.car_ride_data.domain.getTripPurpose
import com.ralrivio.ngp.car_ride_data.domain.getVehicleCategory
import com.ralrivio.ngp.car_ride_data.domain.promoDisplay
import com.ralrivio.ngp.car_ride_data.domain.totalFareDisplay
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.AdvanceTripBottomBar
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.AdvanceTripDetailsShimmer
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.PromoCodeData
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.TripDriverNotesSection
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.TripFareSection
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.TripFareSectionData
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.TripLocationSection
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.TripNumberSection
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.TripStatusSection
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose.TripStatusSectionData
import com.ralrivio.ngp.car_ride_ui.util.extensions.getCircularVehicleImage

import java.util.Locale

/**
 * A null detail means the booking is still loading. The boolean flags only reach
 * TripStatusSection, and ajBookingConfirmation replaces the default text about the reserved
 * driver.
 */
@Composable
fun AdvanceTripDetailsContent(
    modifier: Modifier = Modifier,
    detail: NgpBookingDetail?,
    ajBookingConfirmation: String? = null,
    showPaymentWarning: Boolean = false,
    showEditButton: Boolean = false,
    enableCallDriver: Boolean = true,
    onCopyTripNumber: () -> Unit,
    onHotlineCall: () -> Unit,
    onTermsClick: () -> Unit,
    onCancelBooking: () -> Unit,
    onCallDriverClick: () -> Unit,
    onReportIncidentClick: () -> Unit,
    onEditPaymentClick: () -> Unit
) {
    // Returning before the Scaffold means the cancel bottom bar is not shown while loading, so
    // cancelling is only possible once a booking is present.
    if (detail == null) {
        AdvanceTripDetailsShimmer()
        return
    }

    // The inner padding from the Scaffold is applied to the column so that the last section can
    // scroll clear of the bottom bar. The container is transparent, so only the column paints
    // color12. Clip and background come after verticalScroll in the chain, so they wrap the whole
    // scrolled content and the rounded top corners scroll with it.
    Scaffold(
        bottomBar = {
            AdvanceTripBottomBar(onCancelBooking = onCancelBooking)
        },
        containerColor = Color.Transparent,
    ) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .clip(
                    RoundedCornerShape(
                        topStart = MaterialTheme.spacing.medium,
                        topEnd = MaterialTheme.spacing.medium
                    )
                )
                .background(CdgZigColor.color12)
        ) {
            // Section 1: Trip Number + Copy icon
            TripNumberSection(
                tripNumber = detail.jobNo,
                onCopyClick = onCopyTripNumber
            )

            // Section 2: Trip Status Content
            val vehicleImage = remember(
                detail.vehNo,
                detail.vehCompany,
                detail.vehModel,
                detail.vehModelDesc,
                detail.getVehicleCategory()
            ) {
                // The remember keys cover every input, so the image is looked up again only when
                // one of them changes. vehNo only gates the lookup and its value is not used: a
                // null or empty vehNo gives a null placeholder.
                detail.vehNo?.takeIf { it.isNotEmpty() }?.let { _ ->
                    getCircularVehicleImage(
                        detail.vehCompany,
                        detail.vehModel,
                        detail.vehModelDesc,
                        detail.getVehicleCategory()
                    )
                }
            }
            // The pattern uses a 12-hour clock with an AM/PM marker, so a pickup at 15:45 on 26
            // Feb 2026 reads "26 Feb 2026, 03:45 PM". Locale.ENGLISH keeps the month and the
            // marker in English whatever the device locale is, and the result becomes an argument
            // of the label string.
            val advancedBookingTime = stringResource(
                R.string.advance_trip_detail_advance_booking_time_label,
                detail.advPickupTime.formatTo(
                    toPattern = "dd MMM yyyy, hh:mm a",
                    locale = Locale.ENGLISH
                )
            )
            // This shadows the parameter. A null or empty value falls back to the default text,
            // while any other value is shown as given, including one that is only whitespace.
            val ajBookingConfirmation =
                if (ajBookingConfirmation.isNullOrEmpty()) stringResource(R.string.advance_trip_detail_driver_reserved_info)
                else ajBookingConfirmation
            // isPromoApplied depends only on promoCode. The promo row in the fare section needs
            // promoAmt as well, so a code without an amount sets this flag but adds no row.
            TripStatusSection(
                data = TripStatusSectionData(
                    advanceBookingTime = advancedBookingTime,
                    driverReservedInfo = ajBookingConfirmation,
                    tripStatus = detail.status,

                    driverPhoto = detail.driverPhoto,
                    driverName = detail.driverName,
                    driverMobile = detail.driverMobile,
                    vehNo = detail.vehNo,
                    vehInfo = detail.vehicleDescriptionText,
                    placeholderDrawable = vehicleImage
                ),
                showPaymentWarning = showPaymentWarning,
                showEditButton = showEditButton,
                isPromoApplied = detail.promoCode.isNotNullOrEmpty(),
                enableCallDriver = enableCallDriver,
                onHotlineCallClick = onHotlineCall,
                onCallDriverClick = onCallDriverClick,
                onReportIncidentClick = onReportIncidentClick,
                onEditPaymentClick = onEditPaymentClick
            )

            // Section 3: Location Content
            TripLocationSection(
                pickupAddress = detail.pickupAddrStr.orEmpty(),
                dropOffAddress = detail.destAddrStr.orEmpty()
            )

            // Section 4: Fare Section
            val fareDetailTitle = stringResource(R.string.advance_trip_detail_fare_detail)
            // The trip's type (detail.tripType) and its purpose, the code and reason as displayed.
            val tripTypeDisplay = detail.getTripPurpose()
            // The check on isSkipDropOff comes first, so the placeholder text replaces a totalFare
            // even when one is present. A formatted fare is shown only when drop-off is not
            // skipped and totalFare is non-empty.
            val totalFareValue =
                if (detail.isSkipDropOff || detail.totalFare.isNullOrEmpty()) stringResource(R.string.active_booking_total_calculated)
                else detail.totalFareDisplay()

            // Copying these into locals lets the null checks below smart-cast them.
            val promoCode = detail.promoCode
            val promoAmount = detail.promoAmt
            // The row appears only when the code is non-empty and the amount is non-null. The
            // amount is negated so it shows as a deduction: a promoAmt of 5.0 is formatted from
            // -5.0. A null promoDisplay gives an empty description.
            val promoData = if (!promoCode.isNullOrEmpty() && promoAmount != null) {
                PromoCodeData(
                    description = detail.promoDisplay().orEmpty(),
                    amount = CurrencyHelper.format(-promoAmount.orZero())
                )
            } else null

            // Both the raw tripType and the purpose worked out from the booking are passed in, and
            // the terms link is the only callback this section receives.
            TripFareSection(
                data = TripFareSectionData(
                    title = fareDetailTitle,
                    paymentMode = detail.paymentMode,
                    paymentType = detail.paymentType,
                    maskedCardNo = detail.maskedCardNo,
                    tripType = detail.tripType,
                    tripPurpose = tripTypeDisplay,
                    tripDescription = detail.tripDesc,
                    totalFareAmount = totalFareValue,
                    promoCode = promoData
                ),
                onTermsClick = onTermsClick
            )

            // Section 5: Driver Note (if present)
            detail.driverNote?.takeIf { it.isNotBlank() }?.let { notes ->
                TripDriverNotesSection(
                    driverNote = notes,
                )
            }
        }
    }
}

/**
 * Six previews cover light and dark mode at font scales 1, 1.5 and 2, all on a phone with the
 * system UI shown.
 */
@Preview("Advance Trip Upcoming - Light", device = Devices.PHONE, fontScale = 1f, showSystemUi = true)
@Preview("Advance Trip Upcoming - Light - Large", device = Devices.PHONE, fontScale = 1.5f, showSystemUi = true)
@Preview("Advance Trip Upcoming - Light - Extra Large", device = Devices.PHONE, fontScale = 2f, showSystemUi = true)
@Preview("Advance Trip Upcoming - Dark", device = Devices.PHONE, fontScale = 1f, uiMode = UI_MODE_NIGHT_YES, showSystemUi = true)
@Preview(
    "Advance Trip Upcoming - Dark - Large",
    device = Devices.PHONE,
    fontScale = 1.5f,
    uiMode = UI_MODE_NIGHT_YES,
    showSystemUi = true
)
/**
 * The largest dark preview, at double font scale, checks that the sections still fit when the text
 * is biggest.
 */
@Preview(
    "Advance Trip Upcoming - Dark - Extra Large",
    device = Devices.PHONE,
    fontScale = 2f,
    uiMode = UI_MODE_NIGHT_YES,
    showSystemUi = true
)
/**
 * The preview is private and only feeds the IDE preview pane, using the sample booking below.
 */
@Composable
private fun AdvanceTripDetailsContentPreview() {
    // CdgZigTheme gets the same argument in every preview, while the dark previews set only
    // uiMode.
    CdgZigTheme(false) {
        // Only the required callbacks are given, each as a no-op. The optional flags keep their
        // defaults, so the call button is enabled, the warning and edit button are hidden, and the
        // default reserved-driver text is shown.
        AdvanceTripDetailsContent(
            detail = fakeBookingDetail(),
            onCopyTripNumber = { },
            onHotlineCall = { },
            onTermsClick = { },
            onCancelBooking = { },
            onCallDriverClick = { },
            onReportIncidentClick = { },
            onEditPaymentClick = { }
        )
    }
}

/** A sample advance booking for the preview (the values of the preview of AdvanceTripDetailsContentPreview.kt). */
private fun fakeBookingDetail() = NgpBookingDetail(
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
            createdDate = ZonedDateTime.now(),
            amount = 4.0,
            orgChargeAmt = 4.0,
        )
    ),
    null,
    "2025-07-17T05:28:050Z",
    "2025-07-17T05:28:050Z",
    null,
    false,
    false,
    false,
)

/*
 * Turns booking data into the forms the active-booking UI needs: navigation arguments, a booking
 * status derived from a live trip status code, and the content of an active-booking snackbar.
 * toSnackbarData builds on toBookingStatus, using the live trip state's status when it is known
 * and falling back to the booking's stored status otherwise. All three functions only map their
 * receiver and arguments and keep no state.
 */
@file:JvmName("NgpBookingDetailExtKt")

package com.obsatix.comfort.util.extension

import android.content.Context
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarPrefixStyle
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.validMinutesForETACalculation
import com.ralrivio.ngp.car_ride_ui.activebooking.OdrdTripState
import com.ralrivio.ngp.car_ride_ui.activebooking.etaToEndPointDisplay
import com.ralrivio.ngp.car_ride_ui.activebooking.getEtaToPickUpDisplay

/**
 * Converts [NgpBookingDetail] to [BookingArgs] for active booking navigation.
 */
fun NgpBookingDetail.toBookingArgs(): BookingArgs = BookingArgs.create(
    pickup = NgpAddress(
        fullAddress = this.pickupAddrStr,
        addressRef = this.pickupAddrRef,
        lat = this.pickupAddrLat,
        lng = this.pickupAddrLng
    ),
    intermediate = if (
        intermediateAddrStr != null &&
        intermediateAddrRef != null &&
        intermediateAddrLat != null &&
        intermediateAddrLng != null
    ) {
        // The intermediate slot takes the intermediate stop only when all four of its fields are
        // present; otherwise a complete destination moves into this slot. Example: a booking with
        // only a destination gets intermediate = destination and dropOff = null.
        NgpAddress(
            fullAddress = this.intermediateAddrStr,
            addressRef = this.intermediateAddrRef,
            lat = this.intermediateAddrLat,
            lng = this.intermediateAddrLng
        )
    } else if (
        destAddrStr != null &&
        destAddrRef != null &&
        destAddrLat != null &&
        destAddrLng != null
    ) {
        NgpAddress(
            fullAddress = this.destAddrStr,
            addressRef = this.destAddrRef,
            lat = this.destAddrLat,
            lng = this.destAddrLng
        )
    } else {
        null
    },
    dropOff = if (
        intermediateAddrStr != null &&
        intermediateAddrRef != null &&
        intermediateAddrLat != null &&
        intermediateAddrLng != null &&
        destAddrStr != null &&
        destAddrRef != null &&
        destAddrLat != null &&
        destAddrLng != null
    ) {
        // Filled only when the intermediate stop and the destination are both complete, so the
        // destination lands here only when it was not already placed in the intermediate slot.
        NgpAddress(
            fullAddress = this.destAddrStr,
            addressRef = this.destAddrRef,
            lat = this.destAddrLat,
            lng = this.destAddrLng
        )
    } else {
        null
    },
    pickupPoint = this.pickupPoint,
    null,
    null,
    note = this.driverNote,
    tripTag = if (tripReason != null && tripDesc != null) {
        // Created only when tripReason and tripDesc are both set; a missing tripCode becomes an
        // empty string, and the type is always "Business".
        TripTag(
            tripType = "Business",
            tripCode = tripCode.orEmpty(),
            tripReason = tripReason.orEmpty(),
            tripDesc = tripDesc.orEmpty()
        )
    } else null,
)

/**
 * Maps [OdrdTripState] trip status to its corresponding [BookingStatus].
 */
fun OdrdTripState.toBookingStatus(): BookingStatus? = when (this.tripStatus) {
    // Codes 1 and 2 split on isInStcState, and no code maps to PENDING; any code not listed
    // returns null, which makes toSnackbarData fall back to the booking's stored status.
    1, 2 -> if (this.isInStcState) BookingStatus.STC else BookingStatus.CONFIRMED
    3 -> BookingStatus.HAS_ARRIVED
    4, 7, 8 -> BookingStatus.PAX_ON_BOARD
    5, 0 -> BookingStatus.COMPLETED
    6 -> BookingStatus.CANCELLED
    else -> null
}

/**
 * Maps [NgpBookingDetail] to its corresponding [CdgZigSnackbarData].
 */
fun NgpBookingDetail.toSnackbarData(
    context: Context,
    tripState: OdrdTripState?,
): CdgZigSnackbarData? {
    // Shared by the street-hail branch and the skip-drop-off branch below.
    val streetHailIcon = R.drawable.cdg_ic_snack_bar_street_hail
    // Checked before any status, so a street-hail booking always gets this snackbar whatever its
    // trip state.
    if (this.isStreetHailBooking) {
        val description = context.getString(R.string.active_booking_snack_bar_street_hail)
        return CdgZigSnackbarData(
            description = description,
            type = CdgZigSnackbarType.StreetHailActiveBookings,
            icon = streetHailIcon
        )
    }
    val status = tripState?.toBookingStatus()?.status ?: this.status

    // COMPLETED, CANCELLED and any other status value reach the else branch and produce no
    // snackbar.
    return when (status) {
        // Since toBookingStatus never returns PENDING, this branch is reached only when the trip
        // state is null or its code is unmapped and the stored status is pending.
        BookingStatus.PENDING.status -> {
            CdgZigSnackbarData(
                title = context.getString(R.string.active_booking_snack_bar_pending),
                description = context.getString(R.string.active_booking_snack_bar_pending_des),
                type = CdgZigSnackbarType.ActiveBooking(
                    prefixStyle2 = CdgZigSnackbarPrefixStyle(
                        prefixWidth = 26.dp,
                        prefixHeight = 44.dp,
                        prefixContentScale = ContentScale.Crop
                    )
                ),
                iconLottieId = R.raw.cdg_building_location_pin
            )
        }

        BookingStatus.CONFIRMED.status, BookingStatus.STC.status -> {
            val description =
                if (status == BookingStatus.STC.status) context.getString(R.string.active_booking_label_status_making_stop_first)
                else this.pickupAddrStr.orEmpty()

            val footer = if (tripState != null) {
                // Advance bookings pass validMinutesForETACalculation to the ETA display, and
                // other bookings pass 0; without a trip state the footer is null.
                tripState.getEtaToPickUpDisplay(if (this.isAdvanceBooking) this.validMinutesForETACalculation else 0)
            } else null

            val footerString = buildAnnotatedString {
                append(context.getString(R.string.active_booking_snack_bar_confirmed))
                withStyle(SpanStyle(color = CdgZigColor.color21)) {
                    // A null footer becomes an empty string, so the confirmed label is then
                    // followed only by a styled space.
                    append(" ${footer.orEmpty()}")
                }
            }

            CdgZigSnackbarData(
                description = description,
                type = CdgZigSnackbarType.ActiveBooking(),
                footer = footerString,
                vehicleNumber = this.vehNo
            )
        }

        BookingStatus.HAS_ARRIVED.status -> {
            CdgZigSnackbarData(
                title = context.getString(R.string.active_booking_snack_bar_the_driver_has_arrived_at_pickup_point),
                description = this.pickupAddrStr.orEmpty(),
                type = CdgZigSnackbarType.ActiveBooking(),
                vehicleNumber = this.vehNo
            )
        }

        BookingStatus.PAX_ON_BOARD.status -> {
            // Rides that skip the drop-off have no destination to show, so they reuse the
            // street-hail type and icon with a fixed description.
            if (this.isSkipDropOff) {
                CdgZigSnackbarData(
                    description = context.getString(R.string.active_booking_snack_bar_ride_without_destination),
                    type = CdgZigSnackbarType.StreetHailActiveBookings,
                    icon = streetHailIcon
                )
            } else {
                // Trip status 8: heading to the intermediate stop after pickup
                val description =
                    if (tripState?.tripStatus == 8) this.intermediateAddrStr.orEmpty()
                    else this.destAddrStr.orEmpty()

                // Here the vehicleNumber slot carries the trip state's ETA display to the end
                // point rather than vehNo, and it is null when there is no trip state.
                CdgZigSnackbarData(
                    description = description,
                    type = CdgZigSnackbarType.ActiveBooking(),
                    vehicleNumber = tripState?.etaToEndPointDisplay,
                    title = context.getString(R.string.active_booking_snack_bar_pax_on_board),
                )
            }
        }

        else -> null
    }
}

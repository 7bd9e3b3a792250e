/*
 * Converts search arguments into booking arguments. It takes the pickup and up to two destinations
 * from the booking payload, and it builds a business trip tag when trip details are present.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.SearchingArgs

fun SearchingArgs.toBookingArgs(forcePersonal: Boolean = false): BookingArgs {
    val bookingPayload = this.bookingPayload
    // An explicit pickup takes precedence over the one extracted from the payload.
    val firstDestinationPostalCode = this.pickup ?: bookingPayload.extractPickUp()
    // If there is no first destination, the second fills its slot and secondDestination becomes
    // null, so a lone second stop is not repeated.
    val firstDestinationStreet = bookingPayload.extractFirstDestination() ?: bookingPayload.extractSecondDestination()
    val secondDestinationStreet = bookingPayload.extractFirstDestination()?.let {
        bookingPayload.extractSecondDestination()
    }
    return BookingArgs.create(
        pickup = firstDestinationPostalCode,
        firstDestination = firstDestinationStreet,
        secondDestination = secondDestinationStreet,
        pickupPoint = null,
        deeplinkPayment = null,
        selectedPayment = null,
        notes = bookingPayload.notes,
        tripTag = if (bookingPayload.tripReason != null && bookingPayload.tripDesc != null && !forcePersonal) {
            // The Business tag needs both tripReason and tripDesc and is suppressed by
            // forcePersonal. A missing tripCode becomes an empty string.
            TripTag(
                type = "Business",
                code = bookingPayload.tripCode.orEmpty(),
                purpose = bookingPayload.tripReason.orEmpty(),
                description = bookingPayload.tripDesc.orEmpty(),
            )
        } else {
            null
        },
        isFromRecentLocation = false,
        forcePersonalPayment = forcePersonal
    )
}

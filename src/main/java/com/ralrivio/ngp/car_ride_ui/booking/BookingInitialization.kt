/*
 * Builds the initial booking payload once passenger info and a payment choice are available,
 * merging the given addresses, trip tag, pickup time, push token and fare settings into the
 * current payload. Afterwards it fills in the payment only if none is set, marks business trips
 * and flags the request as initialized.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.util.extensions.create
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip

internal suspend fun BookingViewModel.initBookingPayloadAndPayment(
    deeplinkPayment: PaymentDomain?,
    forcePersonalPayment: Boolean,
    pickup: NgpAddress?,
    intermediatePoint: NgpAddress?,
    destination: NgpAddress?,
    tripTag: TripTag?,
    advancePickUpTime: String?,
) {
    // Suspends until both values are available, so nothing below runs before then.
    val (paxInfo, paymentDomain) = awaitPaxInfo(deeplinkPayment, forcePersonalPayment)

    updateBookingPayload {
        // Vehicle type of the first item of the first group of the first fare structure, 0 if absent
        val vehTypeId = getSettingFareStructureList().firstOrNull()
            ?.groups?.firstOrNull()
            ?.items?.firstOrNull()
            ?.vehTypeId ?: 0
        NgpBookingPayload.create(
            paxInfo,
            bookingPayload.value,
            pickup ?: bookingPayload.value.extractPickUp(),
            intermediatePoint,
            destination,
            paymentDomain,
            null,
            authPrefs.getPushToken(true),
            vehTypeId,
            initializedBookingRequestForTheFirstTime,
            alreadySetTripTag,
            tripTag,
            (paymentDomain as? PayLahDomain)?.unitId.orEmpty(),
            notes,
            advancePickUpTime,
            getSettingFareTags(),
        )
    }
    // A payment the user already chose is kept and is not replaced by the awaited one.
    if (this.paymentDomain.value == null) {
        updatePaymentDomain(paymentDomain)
    }
    if (bookingPayload.value.tripType.isBusinessTrip()) {
        // Only turns the business flag on; a personal trip type leaves it unchanged here.
        updateTripType(true)
    }
    // Set after the first build, so create receives false on the first call and true on later
    // ones.
    initializedBookingRequestForTheFirstTime = true
}

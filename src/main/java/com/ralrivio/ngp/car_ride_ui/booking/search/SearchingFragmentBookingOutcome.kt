/*
 * When a booking payload outcome succeeds, this builds a booking-funnel analytics event. It takes
 * fields from the payload and adds price, surge, favourite and vehicle details read from the view
 * model. It then sends the event to bookingAnalytics and resets the submit-booking outcome; any
 * other outcome is ignored and is not reset.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import java.util.Date

internal fun SearchingFragment.handleBookingPayloadOutcome(outcome: Outcome<NgpBookingPayload>) {
    when (outcome) {
        is Outcome.Success -> {
            val payload = outcome.data
            // The type is 7 for an IMMEDIATE job and 8 for any other job type. multipleLocation is
            // true only when an intermediate address reference is present.
            val event = AnalyticsBookingFunnelEvent(
                type = if (payload.jobType == "IMMEDIATE") 7 else 8,
                vehicleType = payload.vehicleTypeId,
                fareType = payload.productId,
                promoCode = payload.promoCode,
                paymentMode = payload.paymentMode.toString(),
                tripTag = payload.tripType,
                startLocation = payload.pickupAddressString,
                endLocation = payload.destinationAddressString,
                tripId = payload.refId,
                tripTime = with(this@handleBookingPayloadOutcome) {
                    // An immediate job is stamped with the current time and a scheduled job with
                    // its advance pickup time, both in the ddMMyyyyHHmmss pattern.
                    if (payload.jobType == "IMMEDIATE") {
                    return@with Date().formatTo("ddMMyyyyHHmmss")
                } else {
                    return@with payload.advancePickupTime.formatTo("ddMMyyyyHHmmss")
                }
                },
                startPinCode = payload.pickupAddressReference,
                endPinCode = payload.destinationAddressReference,
                netPriceL = viewModel.getPriceL(payload.vehicleTypeId),
                netPriceH = viewModel.getPriceH(payload.vehicleTypeId),
                surgeInd1 = viewModel.getFlatFareSurgeInd(payload.vehicleTypeId),
                multipleLocation = (payload.intermediateAddressReference != null),
                favLocationClick = viewModel.getIncludeFavorite(),
                vehicleTypeDesc = viewModel.getVehicleTypeDescription(),
                creditCardMaskedCardNo = payload.extractCreditCardMaskedCardNo(),
            )
            bookingAnalytics.trackBookingFunnel(event)
            // The reset runs only after a successful event has been tracked.
            viewModel.resetSubmitBookingOutcome()
        }

        else -> {}
    }
}

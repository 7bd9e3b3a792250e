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
            // funnelStep is 7 for IMMEDIATE jobs and 8 for any other job type.
            val event = AnalyticsBookingFunnelEvent(
                funnelStep = if (payload.jobType == "IMMEDIATE") 7 else 8,
                vehicleType = payload.vehicleTypeId,
                vehicleProduct = payload.productId,
                promotionCode = payload.promoCode,
                paymentMode = payload.paymentMode.toString(),
                tripType = payload.tripType,
                pickupPoint = payload.pickupAddressString,
                destinationPoint = payload.destinationAddressString,
                referenceId = payload.refId,
                scheduleTime = with(this@handleBookingPayloadOutcome) {
                    // Immediate jobs record the current time, while advance bookings record their
                    // pickup time.
                    if (payload.jobType == "IMMEDIATE") {
                    return@with Date().formatTo("ddMMyyyyhhmmss")
                } else {
                    return@with payload.advancePickupTime.formatTo("ddMMyyyyhhmmss")
                }
                },
                pictureDestinationId = payload.pickupAddressReference,
                droppingId = payload.destinationAddressReference,
                fareLow = viewModel.getPriceL(payload.vehicleTypeId),
                fareHigh = viewModel.getPriceH(payload.vehicleTypeId),
                enhancedFareIndicator = viewModel.getFlatFareSurgeInd(payload.vehicleTypeId),
                multiStops = (payload.intermediateAddressReference != null),
                isFavouriteDriverAvailable = viewModel.getIncludeFavorite(),
                preferedDriverId = viewModel.getVehicleTypeDescription(),
                maskedCardNumber = payload.extractCreditCardMaskedCardNo(),
            )
            bookingAnalytics.trackBookingFunnel(event)
            // Only a successful submission is reset here. Other outcomes stay in place untouched.
            viewModel.resetSubmitBookingOutcome()
        }

        else -> {}
    }
}

/*
 * Turns each booking-payload outcome into UI and analytics effects. Progress only toggles the
 * fragment's loading state and does not reset anything. Success sends one booking funnel event and
 * then resets the submit outcome. Any other outcome just resets it. The event merges fields from
 * the payload with price, surge, favourite and vehicle-description values read from the fragment's
 * view model.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

internal class BookingPayloadOutcomeHandler(private val fragment: BookingFragment) {
    suspend operator fun invoke(outcome: Outcome<NgpBookingPayload>) {
        when (outcome) {
            is Outcome.Progress -> fragment.setLoading(outcome.loading)
            is Outcome.Success -> {
                val result = outcome.data
                // The funnel type is 7 only when jobType equals exactly "IMMEDIATE". Every other
                // value, including "ADVANCE" or an unknown string, gets 8. The same test picks how
                // tripTime is built, so the two fields always agree on the job kind.
                fragment.bookingAnalytics.trackBookingFunnel(
                    event =
                        AnalyticsBookingFunnelEvent(
                            type = if (result.jobType == "IMMEDIATE") 7 else 8,
                            vehicleType = result.vehicleTypeId,
                            fareType = result.productId,
                            promoCode = result.promoCode,
                            paymentMode = result.paymentMode.toString(),
                            tripTag = result.tripType,
                            startLocation = result.pickupAddressString,
                            endLocation = result.destinationAddressString,
                            tripId = result.refId,
                            tripTime =
                                if (result.jobType == "IMMEDIATE") {
                                    // IMMEDIATE uses the current time; other jobs use
                                    // advancePickupTime in the SGT zone. The pattern's HH is
                                    // 24-hour, so 14:05:09 ends in 140509.
                                    fragment.timeUtils.toLocalFormattedDate(
                                        System.currentTimeMillis(),
                                        "ddMMyyyyHHmmss",
                                    )
                                } else {
                                    fragment.timeUtils.formatToSGTZone(result.advancePickupTime, "ddMMyyyyHHmmss")
                                },
                            startPinCode = result.pickupAddressReference,
                            endPinCode = result.destinationAddressReference,
                            netPriceL = fragment.viewModel.getPriceL(result.vehicleTypeId),
                            netPriceH = fragment.viewModel.getPriceH(result.vehicleTypeId),
                            surgeInd1 = fragment.viewModel.getFlatFareSurgeInd(result.vehicleTypeId),
                            multipleLocation = result.intermediateAddressReference != null,
                            favLocationClick = fragment.viewModel.getIncludeFavorite(),
                            vehicleTypeDesc = fragment.viewModel.getVehicleTypeDescription(),
                            creditCardMaskedCardNo = result.extractCreditCardMaskedCardNo(),
                        ),
                )
                // The reset happens only after tracking has run. If building or sending the event
                // throws, the submit outcome stays set.
                fragment.viewModel.resetSubmitBookingOutcome()
            }

            else -> fragment.viewModel.resetSubmitBookingOutcome()
        }
    }
}

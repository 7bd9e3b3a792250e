/*
 * Flow collector that turns successful fare outcomes into a promo-event request on the
 * SearchingViewModel; it holds no state besides that reference.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import kotlinx.coroutines.flow.FlowCollector

// Emits the promo event once the fare outcome succeeds.
class PromoEventCollector(
    private val viewModel: SearchingViewModel
) : FlowCollector<Outcome<NgpBookingFare>> {

    override suspend fun emit(value: Outcome<NgpBookingFare>) {
        // Non-success outcomes do nothing, and the fare carried by a success is not read here.
        if (value is Outcome.Success) {
            viewModel.emitPromoEventIfPresent()
        }
    }
}

/*
 * Acts on fare outcomes by asking the view model to emit its promo event after each successful
 * fare, ignoring all other outcomes.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import kotlinx.coroutines.flow.FlowCollector

internal class BookingFareOutcomeCollector(
    private val viewModel: BookingViewModel,
) : FlowCollector<Outcome<NgpBookingFare>> {
    override suspend fun emit(value: Outcome<NgpBookingFare>) {
        if (value is Outcome.Success) {
            viewModel.emitPromoEventIfPresent()
        }
    }
}

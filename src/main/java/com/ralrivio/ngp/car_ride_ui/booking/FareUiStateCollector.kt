package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import kotlinx.coroutines.flow.FlowCollector

private class FareUiStateCollector(
    private val bookingFragment: BookingFragment
) : FlowCollector<FareUiState> {

    override suspend fun emit(state: FareUiState) {
        when (state) {
            is FareUiState.Loading -> {
                // The dummy list acts as a placeholder in the adapter while fares load.
                bookingFragment.vehicleTypeAndFareAdapter.submitList(VehicleTypeAndFares.dummy())
            }

            is FareUiState.Content -> {
                // isFirstLoading limits the autoApplyPromoAnalytics call to the first Content
                // state.
                if (bookingFragment.isFirstLoading) {
                    bookingFragment.isFirstLoading = false
                    bookingFragment.autoApplyPromoAnalytics.n()
                }
                bookingFragment.renderFareSections(state.content.sections)
                bookingFragment.renderFareContent(state.content)
            }

            FareUiState.NotLoaded,
            is FareUiState.Error -> {
                // NotLoaded and Error both clear the sections.
                bookingFragment.renderFareSections(null)
            }
        }

        // Runs after every state, including Loading.
        bookingFragment.refreshBookingButtons()
    }
}

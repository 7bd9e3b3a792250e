package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each fare event to the matching fragment handler without changing the event.
 */
private class FareUiEventCollector(
    private val bookingFragment: BookingFragment
) : FlowCollector<FareUiEvent> {

    override suspend fun emit(event: FareUiEvent) {
        when (event) {
            FareUiEvent.FetchSuccess -> bookingFragment.handleFareFetchSuccess()
            is FareUiEvent.FetchError -> bookingFragment.handleFareFetchError(event.error)
            is FareUiEvent.FareAmountUnavailable -> {
                bookingFragment.handleFareAmountUnavailable(event.message)
            }
        }
    }
}

/*
 * Packs an active booking UI state and an Odrd trip state, unchanged, into a Pair through a
 * suspending invoke operator.
 */
package com.obsatix.comfort.shopfront.home

import com.obsatix.comfort.shopfront.home.state.ActiveBookingUiState
import com.ralrivio.ngp.car_ride_ui.activebooking.OdrdTripState

private data object ActiveBookingAndTripStateCombiner {
    suspend operator fun invoke(
        activeBooking: ActiveBookingUiState,
        tripState: OdrdTripState,
    ): Pair<ActiveBookingUiState, OdrdTripState> = Pair(activeBooking, tripState)
}

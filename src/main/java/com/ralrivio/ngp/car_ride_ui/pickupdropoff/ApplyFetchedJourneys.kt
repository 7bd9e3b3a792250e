/*
 * Replaces the journeys held in the view-model state with the fetched list.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.ngp.car_ride_data.domain.Journey

internal fun PickupDropOffViewModel.applyFetchedJourneys(list: List<Journey>) {
    updateState {
        copy(journeys = list)
    }
}

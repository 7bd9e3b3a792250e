/*
 * Passes each event from the fragment's view model to a new AdvanceTripEventHandler.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import kotlinx.coroutines.flow.collectLatest

internal class EventCollector(private val fragment: AdvanceTripDetailsFragment) {
    suspend fun collect() {
        // collectLatest cancels a handle call still running when a newer event arrives.
        fragment.viewModel.event.collectLatest { AdvanceTripEventHandler(fragment).handle(it) }
    }
}

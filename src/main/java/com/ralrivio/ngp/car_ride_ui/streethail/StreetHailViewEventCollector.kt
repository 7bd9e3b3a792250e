/*
 * Collects the view model's view events and passes each one to a new StreetHailViewEventHandler.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class StreetHailViewEventCollector(
    private val fragment: StreetHailFragment
) {
    suspend fun collect(scope: CoroutineScope) {
        // Because handle is a suspend function, a newer event can cancel one whose handling is
        // still suspended.
        fragment.viewModel.event.collectLatest { event ->
            StreetHailViewEventHandler(fragment).handle(event)
        }
    }
}

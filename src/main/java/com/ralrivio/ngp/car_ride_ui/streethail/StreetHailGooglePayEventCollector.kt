/*
 * Collects the fragment's Google Pay coordinator events and passes each one to a handler.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class StreetHailGooglePayEventCollector(
    private val fragment: StreetHailFragment
) {
    suspend fun collect(scope: CoroutineScope) {
        // A new handler is built for each event and holds only the fragment reference.
        fragment.googlePayCoordinator.events.collectLatest { event ->
            StreetHailGooglePayEventHandler(fragment).handle(event)
        }
    }
}

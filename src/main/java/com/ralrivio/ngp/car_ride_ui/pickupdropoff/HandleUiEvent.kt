/*
 * Logs each event at debug level, then dispatches it to the error or navigation handler by its
 * subtype.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import timber.log.Timber

internal fun PickupDropOffFragment.handleUiEvent(event: PickUpDropOffEvent) {
    Timber.d("PUDO2 event $event")
    when (event) {
        is PickUpDropOffEvent.Error -> handleErrorEvent(event)
        is PickUpDropOffEvent.Navigation -> handleNavigationEvent(event)
    }
}

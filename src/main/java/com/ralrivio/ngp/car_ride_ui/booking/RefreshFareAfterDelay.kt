/*
 * Optionally waits, then asks the model to fetch a fare.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.delay

internal suspend fun refreshFareAfterDelay(
    model: BaseBookingViewModel<*>,
    delayMillis: Long?,
    previousFareExpired: Boolean,
) {
    // A null delay fetches immediately.
    delayMillis?.let { delay(it) }
    model.fetchFareRequest(previousFareExpired)
}

/*
 * Writes a notification-listening failure, with its throwable, to the error log.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import timber.log.Timber

internal fun handleNotificationError(error: Throwable) {
    Timber.tag("AdvanceTripDetails").e(error, "Error listening for notifications")
}

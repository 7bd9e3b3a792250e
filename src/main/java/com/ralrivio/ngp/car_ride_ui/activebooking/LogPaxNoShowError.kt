package com.ralrivio.ngp.car_ride_ui.activebooking

import timber.log.Timber

/**
 * Logs an error during the pax no-show flow.
 */
internal fun logPaxNoShowError(e: Throwable) {
    // Uses the same PAX_NO_SHOW tag as the push notification logs.
    Timber.tag("PAX_NO_SHOW").e(e)
}

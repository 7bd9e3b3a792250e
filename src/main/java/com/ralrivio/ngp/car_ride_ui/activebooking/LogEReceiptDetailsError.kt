package com.ralrivio.ngp.car_ride_ui.activebooking

import timber.log.Timber

/**
 * Logs an error during e-receipt details retrieval.
 */
internal fun logEReceiptDetailsError(e: Throwable) {
    // Untagged, unlike the PAX_NO_SHOW logs, so the tree's default tag applies.
    Timber.e(e)
}

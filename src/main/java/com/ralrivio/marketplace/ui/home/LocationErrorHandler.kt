/*
 * Logs a location flow failure through Timber and emits nothing to the given collector.
 */
package com.ralrivio.marketplace.ui.home

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class LocationErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Location>,
        e: Throwable
    ) {
        Timber.e(e)
    }
}

/*
 * Passes the newest fix from each Google Play services location batch into a coroutine producer
 * channel. Batches without a location are skipped.
 */
package com.ralrivio.marketplace.location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

class GmsLocationCallback(
    private val producer: ProducerScope<Location>,
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        try {
            // If the last location is null, the Elvis return leaves without sending. trySend does
            // not suspend, so the callback never blocks its looper.
            producer.trySend(result.lastLocation ?: return)
        } catch (e: Exception) {
            // delivery failures are ignored
        }
    }
}

/*
 * Passes the newest fix from each Huawei location batch into a coroutine producer channel. Null
 * results and batches without a location are dropped.
 */
package com.ralrivio.marketplace.location

import android.location.Location
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

class HmsLocationCallback(
    private val producer: ProducerScope<Location>,
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult?) {
        // This override accepts a nullable result, so a null one is ignored rather than
        // dereferenced.
        if (result == null) {
            return
        }
        try {
            producer.trySend(result.lastLocation ?: return)
        } catch (e: Exception) {
            // delivery failures are ignored
        }
    }
}

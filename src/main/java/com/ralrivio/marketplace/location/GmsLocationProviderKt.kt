/*
 * Turns Google fused location updates into a cold callbackFlow. Each collection first sends the
 * cached last location, if there is one. It then registers a callback on the main looper and
 * removes that callback when collection ends.
 */
package com.ralrivio.marketplace.location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * No permission check happens here, so the permission must be granted before collecting.
 */
@SuppressLint("MissingPermission")
fun FusedLocationProviderClient.locationFlow(): Flow<Location> = callbackFlow {

    val callback = GmsLocationCallback(this)

    // The cached fix arrives asynchronously, so it may come after a fresh update.
    lastLocation
        .addOnSuccessListener { location ->
            if (location != null) this.sendLocation(location)
        }

    LocationRequest.create()
        .apply {
            setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            setInterval(5)
            setFastestInterval(1)
        }
        .let {
            // A failed registration closes the flow with that exception.
            requestLocationUpdates(it, callback, Looper.getMainLooper())
                .addOnFailureListener { e -> this.sendError(e) }
        }

    // Waits until the collector cancels or the channel closes, then removes this collection's
    // callback.
    awaitClose {
        removeLocationUpdates(callback)
    }
}

private fun ProducerScope<Location>.sendLocation(location: Location) {
    trySend(location)
}

private fun ProducerScope<Location>.sendError(e: Exception) {
    close(e)
}

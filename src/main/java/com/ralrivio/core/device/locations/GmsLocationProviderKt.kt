/*
 * Wraps the fused client's callback API in a cold Flow. Each collection first emits the last known
 * location if there is one, then emits live updates on the main looper. A failed update request
 * closes the flow with its error, and cancelling collection removes the callback.
 */
@file:JvmName("GmsLocationProviderKt")

package com.ralrivio.core.device.locations

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose

/**
 * The permission lint check is suppressed, so a location permission must already be granted before
 * collecting.
 */
@SuppressLint("MissingPermission")
fun FusedLocationProviderClient.locationFlow(): Flow<Location> = callbackFlow {
    val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            try {
                result.lastLocation?.let { trySend(it) }
            } catch (e: Exception) {
            }
        }
    }
    lastLocation.addOnSuccessListener { location ->
        location?.let { trySend(it) }
    }
    LocationRequest.create()
        .apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            // Both intervals are in milliseconds: 5 ms is preferred and 1 ms is the fastest
            // accepted.
            interval = 5
            fastestInterval = 1
        }.also {
            requestLocationUpdates(
                it, callback, Looper.getMainLooper()
            ).addOnFailureListener { e ->
                close(e)
            }
        }

    awaitClose {
        removeLocationUpdates(callback)
    }
}

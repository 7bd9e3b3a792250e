/*
 * Requests fused location updates from Google Play services and hands the first location of each
 * result to the callback. Updates run only while the listener is enabled and the lifecycle is at
 * least STARTED. enable() sets the flag and starts updates at once if the lifecycle is already
 * started; otherwise onStart starts them. onStop removes them through the same callback instance,
 * and onDestroy unregisters the observer.
 */
package com.ralrivio.taxi_ui.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import com.ralrivio.core.extensions.getLocationPriorityByBattery
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.LocationEnabler
import unnamed.Logger

/**
 * this class handle gms location listener from google in library
 * provide the location in device
 */
@Suppress("unused")
class GmsLocationListener(
    private val appContext: Context,
    private val lifecycle: Lifecycle,
    private val callback: (Location) -> Unit
) : DefaultLifecycleObserver, LocationEnabler {

    /**
     * The lazy delegate creates the callback once, so the instance passed to
     * requestLocationUpdates is the one removeLocationUpdates later finds.
     */
    private val locationCallbackLazy = lazy { createLocationCallback() }
    private val locationCallback: LocationUpdateCallback by locationCallbackLazy
    /**
     * One request object is reused and reconfigured on every start.
     */
    private var locationRequest: LocationRequest = LocationRequest.create()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private fun createLocationCallback(): LocationUpdateCallback = LocationUpdateCallback { location -> callback(location) }

    override var enabled = false

    init {
        lifecycle.addObserver(this)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        Logger.tag("Location_LGC").log("start")
        if (!enabled) return

        Logger.tag("Location_LGC").trace("locationRequest started created ===>>>")
        locationRequest.apply {
            // Priority comes from getLocationPriorityByBattery on the app context each time
            // updates start.
            setPriority(getLocationPriorityByBattery(appContext))
            W(10_000L)
            U(5_000L)
            setWaitForAccurateLocation(true)
            // Moves shorter than 50 metres produce no update.
            setSmallestDisplacement(50f)
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext)

        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    /**
     * user enabled location listener
     */
    override fun enable() {
        enabled = true
        // Below STARTED nothing is requested here; the next onStart does it, since enabled is now
        // true.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            startLocationUpdates()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) = startLocationUpdates()

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The enabled check matters because fusedLocationClient is lateinit and is assigned only
        // by a start that got past the enabled check. Since onStop follows onStart, the client has
        // been assigned whenever the flag is set.
        if (enabled) fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private class LocationUpdateCallback(private val callback: (Location) -> Unit) : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
            Logger.tag("Location_LGC").trace("locationAvailability :: $locationAvailability")
            Logger.tag("Location_LGC").log("onLocationAvailablity ${locationAvailability.isLocationAvailable}")
        }

        override fun onLocationResult(locationResult: LocationResult) {
            Logger.tag("Location_LGC").trace("onLocationResult :: $locationResult")
            // Every location in the batch is logged, but only the first in the list reaches the
            // callback, and an empty result is ignored.
            if (locationResult.locations.size >= 1) {
                for (location in locationResult.locations) {
                    Logger.tag("Location_LGC").log("Location update: ${location.latitude} ${location.longitude}")
                }
                callback.invoke(locationResult.locations[0])
            }
        }
    }
}

/*
 * Streams location updates to a plain callback, started and stopped by a lifecycle. Nothing is
 * requested until enable is called. From then on, each onStart builds a request and registers the
 * shared callback, or enable does so itself if the lifecycle is already started. Each onStop
 * unregisters it. The request uses battery-dependent priority and 10 s / 5 s intervals, waits for
 * an accurate fix and skips moves under 50 metres.
 */
package com.ralrivio.ngp.car_ride_ui.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ralrivio.core.util.getLocationPriorityByBattery
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import timber.log.Timber

class GmsLocationListener(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val callback: (Location) -> Unit
) : DefaultLifecycleObserver, AppLocationListener {
    override fun enable() {
        enabled = true
        // If the lifecycle is not yet started, the next onStart performs the start instead.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            start()
        }
    }
    override var enabled = false

    private var locationRequest: LocationRequest = LocationRequest.create()
    init {
        lifecycle.addObserver(this)
    }

    /**
     * Assigned only in start, which requires enabled; onStop checks enabled before using it.
     */
    private lateinit var fusedLocationClient : FusedLocationProviderClient

    @SuppressLint("MissingPermission")

    private fun start() {
        Timber.d("start")
        if (!enabled) {
            return
        }
        // Priority is reread on every start, so it follows the battery level at that time.
        locationRequest.priority = context.getLocationPriorityByBattery()
        locationRequest.interval = INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL
        locationRequest.isWaitForAccurateLocation = true
        locationRequest.smallestDisplacement = 50f
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Detaches so that the lifecycle holds no reference to this listener after destruction.
        lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        start()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (enabled) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }
    /**
     * A lazy single instance, because removal must pass the same object that was registered.
     */
    private val locationCallback : LocationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                super.onLocationAvailability(locationAvailability)
                Timber.d("onLocationAvailablity ${locationAvailability.isLocationAvailable}")
            }

            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.size >= 1) {
                    for (location in locationResult.locations) {
                        Timber.d("Location update: ${location.latitude} ${location.longitude}")
                    }
                    // Every location is logged, but only the first is passed to the callback.
                    callback(locationResult.locations[0])
                }
            }
        }
    }
}

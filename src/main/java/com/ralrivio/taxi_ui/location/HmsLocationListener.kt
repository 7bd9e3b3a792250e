/*
 * Delivers device locations to the callback using Huawei's fused location client, tied to an
 * Android lifecycle. The constructor registers the object as a lifecycle observer, so ON_START
 * runs start, ON_STOP runs stop and ON_DESTROY unregisters it. start first asks for the last known
 * location and requests live updates only when that is null. The update callback passes on the
 * first fix of a result and then removes itself. The active flag gates both start and stop.
 */
package com.ralrivio.taxi_ui.location

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import unnamed.ActiveLocationListener
import unnamed.AppLogger
import unnamed.LocationLifecycleObserver
import unnamed.LocationUtils

class HmsLocationListener(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val callback: (Location) -> Unit,
) : ActiveLocationListener, LocationLifecycleObserver {
    private val locationRequest: LocationRequest = LocationRequest()
    private lateinit var locationCallback: LocationCallback
    /**
     * Set to true by onActive and changed otherwise only through setActive; while false, start and
     * stop do nothing.
     */
    private var active = false;
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Runs from the last-location success listener. A non-null fix goes straight to callback and
     * no updates are requested. A null one falls back to live updates on the main looper, which
     * relies on start having assigned locationCallback and fusedLocationClient before the query.
     */
    private fun handleLastLocation(location: Location?) {
        if (location != null) {
            callback(location)
        } else {
            AppLogger.log("Last known location is null")
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }

    /**
     * Starts at once if the lifecycle is already STARTED or RESUMED, because an earlier ON_START
     * seen while inactive did nothing.
     */
    override fun onActive() {
        active = true
        val currentState = lifecycle.currentState
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            start()
        }
    }

    override fun isActive(): Boolean {
        return active
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        lifecycle.removeObserver(this)
    }

    /**
     * Only flips the flag; unlike onActive it never starts location work.
     */
    fun setActive(active: Boolean) {
        this.active = active
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        AppLogger.log("start")
        if (isActive()) {
            // Nothing below runs while inactive, so no request is configured and no client is
            // created.
            locationRequest.setPriority(
                LocationUtils.getLocationPriority(context)
            )
            // update interval in milliseconds
            locationRequest.setInterval(5L)
            locationRequest.setFastestInterval(1L)
            // A new callback is built on every start, and stop removes whichever one was assigned
            // last.
            locationCallback = object : LocationCallback() {
                override fun onLocationAvailability(availability: LocationAvailability?) {
                    super.onLocationAvailability(availability)
                    AppLogger.log("onLocationAvailablity ${availability?.isLocationAvailable}")
                }

                override fun onLocationResult(locationResult: LocationResult?) {
                    AppLogger.log("onLocationResult ${locationResult == null}")
                    if (locationResult == null) return

                    if (locationResult.locations.size >= 1) {
                        for (location in locationResult.locations) {
                            AppLogger.log("Location update: ${location.latitude} ${location.longitude}")
                        }
                        // Only the first location of a batch is delivered, and then updates stop,
                        // so each request yields at most one fix. For example, a result with three
                        // locations logs all three and passes on locations[0].
                        callback(locationResult.locations[0])
                            fusedLocationClient.removeLocationUpdates(this)
                    }
                }
            }
            // Assigned before the last-location query so that handleLastLocation and the update
            // callback can use it.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            fusedLocationClient.lastLocation.addOnSuccessListener {
                handleLastLocation(it)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        if (isActive())
            fusedLocationClient
            .removeLocationUpdates(locationCallback)
    }
}

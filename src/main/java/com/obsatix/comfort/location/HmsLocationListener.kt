/*
 * Does the same single-shot location fetch as the Google variant, but through the Huawei Mobile
 * Services fused provider and its task listener. The enabled flag gates all work. enable() or
 * ON_START reads the last known location, and it falls back to an update subscription only when
 * that location is null. The subscription's callback forwards the first location it receives and
 * removes itself. ON_STOP and ON_DESTROY undo the subscription and the observer registration.
 */
package com.obsatix.comfort.location

import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import timber.log.Timber

class HmsLocationListener(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val callback: ((Location) -> Unit)
) : LifecycleObserver, LocationEnabler {

    /**
     * Registering here means an already-started owner replays ON_START right away, and that call
     * returns early because enabled is false.
     */
    init {
        lifecycle.addObserver(this)
    }

    /**
     * The flag is set by enable() and read by start() and stop() before they touch the lateinit
     * fields.
     */
    private var enabled: Boolean = false
    fun isEnabled() = enabled
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Timber.d("destroy")
        lifecycle.removeObserver(this)
    }

    /**
     * Calls start() itself when the owner is at least STARTED, because the ON_START event will not
     * come again until the next start.
     */
    override fun enable() {
        Timber.d("enable")
        setEnabled(true)

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            start()
        }
    }

    /**
     * These are initialised only by an enabled start(), and each run replaces them.
     */
    private lateinit var locationCallback: LocationCallback
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val locationRequest = LocationRequest()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        Timber.d("start")

        if (isEnabled()) {
            // The settings are written into the shared request on every start, before any
            // subscription can use it.
            locationRequest.apply {
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                interval = 5
                fastestInterval = 1
            }

            // Delivers the first fresh location once and then unsubscribes
            locationCallback = object : LocationCallback() {
                override fun onLocationAvailability(availability: LocationAvailability?) {
                    super.onLocationAvailability(availability)
                    Timber.d("onLocationAvailablity ${availability?.isLocationAvailable}")
                }

                override fun onLocationResult(result: LocationResult?) {
                    Timber.d("onLocationResult ${result == null}")

                    // The first location of a non-empty batch goes to callback, and then this
                    // callback unsubscribes so later batches are not forwarded.
                    if (result != null && result.locations.size >= 1) {
                        result.locations.forEach {
                            Timber.d("Location update: ${it.latitude} ${it.longitude}")
                        }
                        callback(result.locations[0])
                        fusedLocationClient.removeLocationUpdates(this)
                    }
                }
            }

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            // A non-null cached location skips the subscription entirely, and a null one leads to
            // requesting live updates.
            fusedLocationClient.lastLocation.addOnSuccessListener(
                object : OnSuccessListener<Location> {
                    override fun onSuccess(location: Location?) {
                        if (location != null) {
                            callback(location)
                        } else {
                            Timber.d("Last known location is null")
                            fusedLocationClient.requestLocationUpdates(
                                locationRequest,
                                locationCallback,
                                null
                            )
                        }
                    }
                })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        Timber.d("stop")
        // Removal is attempted whenever enabled is set, even if the cached path meant no updates
        // were requested.
        if (isEnabled()) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }
}

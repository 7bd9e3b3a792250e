/*
 * Gets one device location from the Google Play services fused provider and passes it to the
 * callback, driven by the Lifecycle it observes from construction. Nothing happens until enable()
 * sets the enabled flag. After that, each ON_START tries the cached last location first. Only when
 * that is null does it subscribe to updates, and that subscription forwards the first result and
 * then unsubscribes itself. ON_STOP removes the subscription, and ON_DESTROY detaches the
 * observer.
 */
package com.obsatix.comfort.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import timber.log.Timber

class GmsLocationListener(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val callback: ((Location) -> Unit)
) : LifecycleObserver, LocationEnabler {

    /**
     * Adding the observer replays ON_START if the owner is already started, but start() does
     * nothing then because enabled is still false.
     */
    init {
        lifecycle.addObserver(this)
    }

    /**
     * Gates both start() and stop(). It stays false until enable() or setEnabled(true) runs.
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
     * ON_START may already have passed when this is called, so a STARTED owner gets start()
     * directly. Otherwise the next ON_START triggers it.
     */
    override fun enable() {
        Timber.d("enable")
        setEnabled(true)

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            start()
        }
    }

    /**
     * Both fields are assigned anew by every enabled start(), replacing the instances from earlier
     * runs.
     */
    private lateinit var locationCallback: LocationCallback
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * The same request object is reused across starts, and start() reapplies its settings each
     * time.
     */
    private val locationRequest = LocationRequest()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @SuppressLint("MissingPermission")
    fun start() {
        Timber.d("start")

        if (isEnabled()) {
            locationRequest.apply {
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                // The intervals are in milliseconds, so 5 and 1 ask for very frequent updates, yet
                // the callback keeps only the first batch.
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

                    // An empty or null result is ignored and the subscription stays active until a
                    // batch with at least one location arrives.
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
            // When the cached location is non-null it is delivered at once and no update
            // subscription is made for this start.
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
        // This runs even when only the cached location was used, in which case locationCallback
        // was never registered.
        if (isEnabled()) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }
}

/*
 * Fetches device location through the fused location provider and forwards results to an
 * AppLocationCallback. The class is itself the LocationCallback registered for continuous updates,
 * so removal unregisters this same object. A single request, configured once in init with
 * battery-dependent priority and 10 s / 5 s intervals, serves both the settings check and the
 * update subscription. The cancelling flag is shared by the update and last-location paths. It
 * suppresses their results between a removal and either the removal's success or the next
 * requestLocation.
 */
package com.ralrivio.ngp.car_ride_ui.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import com.ralrivio.core.util.getLocationPriorityByBattery
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import timber.log.Timber

class GmsLocationImpl(
    context: Context,
    private var appLocationCallback: AppLocationCallback?
) : LocationCallback(), AppLocation {

    /**
     * True while a removal is pending; incoming results are dropped so that none arrive after
     * cancellation.
     */
    override var cancelling: Boolean = false

    private val locationRequest = LocationRequest.create()
    private val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    override fun addLocationTaskListener(activity: Activity?) {
        activity?.let {
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)
            val client = LocationServices.getSettingsClient(it)
            val task = client.checkLocationSettings(builder.build())

            // Runs on success and failure alike, so a failed check reports both complete and
            // failure.
            task.addOnCompleteListener {
                appLocationCallback?.onLocationRequestComplete()
            }
            // A resolvable failure shows the system dialog on this activity; failure is reported
            // either way.
            task.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        e.startResolutionForResult(
                            it,
                            7
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                        sendEx.printStackTrace()
                    }
                }
                appLocationCallback?.onLocationRequestFailure()
            }
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        locationResult.locations
            .let { locations ->
                if (locationResult.locations.isNotEmpty() && !cancelling) {
                    // Only the first location in the batch is forwarded.
                    appLocationCallback?.onLocation(locations[0])
                }
            }
    }

    override fun removeAppLocationCallback() {
        // After this, results still arrive but are discarded, since every forward is null-safe.
        appLocationCallback = null
    }

    override fun removeLocationCallback() {
        cancelling = true
        val task = fusedLocationProviderClient.removeLocationUpdates(this)
        task.addOnSuccessListener {
            // Delivery reopens only once the provider confirms the removal.
            cancelling = false
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestLastLocation() {
        fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
            Timber.d("onLastLocationSuccess $location")
            if (cancelling) {
                return@addOnSuccessListener
            }
            appLocationCallback?.onLastLocationSuccess(location)
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestLocation() {
        // Clears a pending cancellation so that new results are not discarded.
        cancelling = false
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, this, null)
    }

    init {
        // Priority is chosen by the battery level of the phone
        locationRequest.priority = context.getLocationPriorityByBattery()
        locationRequest.interval = INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL
    }

}

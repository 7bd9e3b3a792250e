/*
 * Implements LocationProvider on top of the Google fused location client. Its updates come out as
 * a Flow built by the locationFlow extension.
 */
package com.ralrivio.marketplace.location

import android.app.Activity
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.Flow

class GmsLocationProvider(activity: Activity) : LocationProvider {
    /**
     * The client is created on first use, so building this class does not touch location services.
     */
    private val locationProvider: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(activity)
    }

    override fun locationUpdates(): Flow<Location> =
        locationProvider.locationFlow()
}

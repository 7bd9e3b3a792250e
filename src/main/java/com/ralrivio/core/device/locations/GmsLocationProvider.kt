/*
 * Implements LocationProvider with the Play services fused location client, which is created
 * lazily on first use and then reused by every later flow.
 */
package com.ralrivio.core.device.locations

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.Flow

class GmsLocationProvider(context: Context) : LocationProvider {
    private val locationProvider by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    override fun locationFlow(): Flow<Location> = locationProvider.locationFlow()
}

/*
 * Hands CleverTap geofence enter and exit callbacks to Timber with a fixed message each, ignoring
 * the JSON payload.
 */
package com.obsatix.comfort.main

import com.clevertap.android.geofence.interfaces.CTGeofenceEventsListener
import org.json.JSONObject
import timber.log.Timber

/**
 * Custom logger for geofence events.
 */
internal class GeofenceEventsLogger : CTGeofenceEventsListener {
    override fun a(jsonObject: JSONObject?) {
        Timber.a("Geofence Entered")
    }

    override fun b(jsonObject: JSONObject?) {
        Timber.a("Geofence Exited")
    }
}

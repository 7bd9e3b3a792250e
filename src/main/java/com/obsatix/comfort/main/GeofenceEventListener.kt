/*
 * Writes a fixed log line when a geofence is entered or exited, and ignores the geofence JSON,
 * which may be null.
 */
package com.obsatix.comfort.main

import org.json.JSONObject
import unnamed.AppLogger
import unnamed.GeofenceCallback

internal class GeofenceEventListener : GeofenceCallback{
    override fun onEntered(geofence: JSONObject?) {
       AppLogger.instance.log("Geofence Entered")
    }

    override fun onExited(geofence: JSONObject?) {
        AppLogger.instance.log("Geofence Exited")
    }
}

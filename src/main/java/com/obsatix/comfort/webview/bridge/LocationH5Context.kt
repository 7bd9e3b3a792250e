/*
 * Holds a latitude and longitude pair copied from an Android Location, leaving out its other
 * readings such as altitude or accuracy.
 */
package com.obsatix.comfort.webview.bridge

import android.location.Location
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationH5Context(
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        fun fromLocation(location: Location): LocationH5Context {
            return LocationH5Context(
                latitude = location.latitude,
                longitude = location.longitude
            )
        }
    }
}

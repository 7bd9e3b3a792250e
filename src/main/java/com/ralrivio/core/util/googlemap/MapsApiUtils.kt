/*
 * Tests coordinates against two fixed rectangular latitude-longitude boxes, one for Singapore and
 * one for Malaysia, using the LatLngBounds containment check; the Singapore method negates that
 * check, so true means outside the box.
 */
package com.ralrivio.core.util.googlemap

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object MapsApiUtils {
    // Singapore LatLngBounds
    private val singaporeBounds = LatLngBounds(
        LatLng(1.207201, 103.588611), // Southwest
        LatLng(1.483899, 104.037448)  // NorthEast
    )

    // Malaysia LatLngBounds
    private val malaysiaBounds = LatLngBounds(
        LatLng(1.0, 99.6), // Southwest
        LatLng(6.7, 104.5)  // NorthEast
    )

    fun isOutOfSingaporeLocation(latitude: Double, longitude: Double): Boolean {
        val location = LatLng(latitude, longitude)
        // For example, (1.35, 103.8) lies inside the box, so this returns false.
        return !singaporeBounds.contains(location)
    }

    fun isWithinMalaysiaLocation(latitude: Double, longitude: Double): Boolean {
        val location = LatLng(latitude, longitude)
        return malaysiaBounds.contains(location)
    }
}

/*
 * Replaces the nearby vehicle markers: old ones are removed and the list is reset, then one marker
 * is added per vehicle.
 */
package com.ralrivio.taxi_ui.booking.search

import com.ralrivio.taxi_data.api.response.fleetengine.VehicleMatch

internal suspend fun SearchingFragment.updateNearbyMarkers(vehicles: List<VehicleMatch>?) {
    if (nearbyMarkers.isNotEmpty()) {
        removeMarkersOf(nearbyMarkers)
        setNearbyMarkersOf(mutableListOf())
    }

    // A null list leaves the map without markers.
    vehicles?.forEach { vehicle -> addVehicleMarker(vehicle) }
}

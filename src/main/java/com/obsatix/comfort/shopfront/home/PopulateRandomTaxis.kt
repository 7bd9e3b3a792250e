package com.obsatix.comfort.shopfront.home

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLng as HmsLatLng
import java.security.SecureRandom
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.VehicleSearchParams

/**
 * Extension function to populate random nearby taxi locations.
 *
 * Generates random vehicle locations within a specified radius from the search location
 * and snaps them to roads.
 */
internal fun ShopfrontViewModel.populateRandomTaxis(params: VehicleSearchParams, location: Location) = viewModelScope.launch {
    val randomLocation = mutableListOf<LatLng>()
    val secureRandom = SecureRandom()
    // A minimum of 0 is raised to 1 when maxVehicles allows it, so at least one taxi is generated.
    val minVehicles = params.minVehicles.let { if (it == 0 && params.maxVehicles > 0) 1 else it }
    // Uniform in [min, max], e.g. min 2, max 5 gives nextInt(4) + 2, so 2 to 5; maxVehicles below
    // the adjusted minimum makes nextInt throw.
    val numberOfVehicles = secureRandom.nextInt(params.maxVehicles - minVehicles + 1) + minVehicles
    AppLogger.logFormatted("Random number of vehicles to show: %d", numberOfVehicles)
    for (i in 1..numberOfVehicles) {
        // radiusKm is converted to metres.
        randomLocation.add(randomLocationNear(radius = params.radiusKm * 1000, location = location, secureRandom = secureRandom))
    }
    // Snapping failures are only printed, and nothing is published.
    try {
        val response = shopFrontRepository.snapToRoads(randomLocation)
        // An empty snap response publishes nothing.
        if (response.snappedPoints.isNotEmpty()) {
            val gmsList: MutableList<LatLng> = mutableListOf()
            val hmsList: MutableList<HmsLatLng> = mutableListOf()
            response.snappedPoints.forEach { snappedPoint ->
                AppLogger.logFormatted("Snapped point: %s", snappedPoint.location.toString())
                gmsList.add(LatLng(snappedPoint.location.latitude, snappedPoint.location.longitude))
                hmsList.add(HmsLatLng(snappedPoint.location.latitude, snappedPoint.location.longitude))
            }
            nearbyVehicleLocations.publish(gmsList)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

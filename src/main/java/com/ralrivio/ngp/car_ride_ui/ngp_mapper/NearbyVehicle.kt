/*
 * Converts vehicle matches into NgpNearbyVehicle values, keeping only position and heading.
 */
package com.ralrivio.ngp.car_ride_ui.ngp_mapper

import com.ralrivio.ngp.car_ride_data.data_source.remote.response.fleetengine.VehicleMatch
import com.ralrivio.ngp.car_ride_data.domain.NgpNearbyVehicle

fun VehicleMatch.toNearbyVehicle(): NgpNearbyVehicle = NgpNearbyVehicle(lng = lng, lat = lat, heading = heading)

/**
 * Preserves list order and size, so an empty list gives an empty list.
 */
fun List<VehicleMatch>.toNearbyVehicleList(): List<NgpNearbyVehicle> = map {
    it.toNearbyVehicle()
}

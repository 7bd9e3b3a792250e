/*
 * Declares a suspending call that streams lists of nearby vehicle matches for a location, a
 * reference string and a vehicle type id.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.data_source.remote.response.fleetengine.VehicleMatch
import kotlinx.coroutines.flow.Flow

interface NgpNearByVehiclesUseCase {
    suspend operator fun invoke(params: Params): Flow<List<VehicleMatch>>

    data class Params(
        val lat: Double,
        val lng: Double,
        val addRef: String,
        val vehicleTypeId: Int
    )
}

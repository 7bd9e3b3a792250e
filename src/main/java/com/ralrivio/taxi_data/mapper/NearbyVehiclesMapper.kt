/*
 * Builds the single nearby-vehicle summary entity from a vehicle count response, always with id 0.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.VehicleCountResponse
import com.ralrivio.taxi_data.local.entities.NearbyVehiclesEntity

object NearbyVehiclesMapper {
    fun map(response: VehicleCountResponse): NearbyVehiclesEntity {
        // A non-zero responseCode yields zero counts, zero radius, vehDispFlag false and an empty
        // vehDispProb instead of the server values.
        return if (response.responseCode == 0) {
            // min, max and radiusKm are each converted with toInt().
            NearbyVehiclesEntity(
                id = 0,
                minCount = response.min.toInt(),
                maxCount = response.max.toInt(),
                radiusInKm = response.radiusKm.toInt(),
                vehDispFlag = response.vehDispFlag,
                vehDispProb = response.vehDispProb
            )
        } else {
            NearbyVehiclesEntity(
                id = 0,
                minCount = 0,
                maxCount = 0,
                radiusInKm = 0,
                vehDispFlag = false,
                vehDispProb = ""
            )
        }
    }
}

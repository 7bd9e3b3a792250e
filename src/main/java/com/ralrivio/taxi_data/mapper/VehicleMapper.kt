/*
 * Copies each vehicle type in the settings response into a VehicleTypeEntity field by field,
 * keeping order and count; the response's id becomes vehicleId.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.SettingsResponse
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity

object VehicleMapper {
    fun map(response: SettingsResponse): List<VehicleTypeEntity> {
        return response.vehicleTypes.map { vehicleType ->
            VehicleTypeEntity(
                vehicleId = vehicleType.id,
                name = vehicleType.name,
                imageType = vehicleType.imageType,
                bookFeeCJ = vehicleType.bookFeeCJ,
                bookFeeAJ = vehicleType.bookFeeAJ
            )
        }
    }
}

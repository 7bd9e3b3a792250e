/*
 * Copies a driver-tracking response into a TrackDriverEntity, field for field, including position
 * and bearing.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.TrackDriverResponse
import com.ralrivio.taxi_data.local.entities.TrackDriverEntity

object TrackDriverMapper {
    fun map(response: TrackDriverResponse): TrackDriverEntity {
        // Only vehicleModel gets a null fallback to an empty string; every other field, status
        // included, passes through unchanged.
        return TrackDriverEntity(
            driverName = response.driverName,
            driverMobile = response.driverMobile,
            vehicleCompany = response.vehicleCompany,
            vehicleNumber = response.vehicleNumber,
            vehicleModel = response.vehicleModel.orEmpty(),
            vehicleModelDescription = response.vehicleModelDescription,
            lat = response.lat,
            lng = response.lng,
            bearing = response.bearing,
            status = response.status
        )
    }
}

/*
 * Passes the nearby-vehicle parameters to the booking repository and returns its flow unchanged;
 * no error wrapping happens here, so failures reach the caller or collector directly.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.data_source.remote.response.fleetengine.VehicleMatch
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import kotlinx.coroutines.flow.Flow

class NgpNearByVehiclesUseCaseImpl(private val repository: NgpBookingRepository):NgpNearByVehiclesUseCase {
    override suspend fun invoke(params: NgpNearByVehiclesUseCase.Params): Flow<List<VehicleMatch>> {
        return repository.getNearByVehicles(params.lat, params.lng, params.addRef, params.vehicleTypeId)
    }

}

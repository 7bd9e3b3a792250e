/*
 * Checks a vehicle number through the booking repository, passing the repository's answer on as
 * Result.Success and any thrown error as Result.Error, so the caller gets a result rather than an
 * exception.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository

class NgpCheckVehicleNumberUseCaseImpl(
    private val repository: NgpBookingRepository,
) : NgpCheckVehicleNumberUseCase {
    override suspend fun invoke(vehicleNumber: String, isPairStreetHail: Boolean): Result<String> {
        return try {
            Result.Success(repository.checkVehicleNo(vehicleNumber, isPairStreetHail))
        } catch (e: Throwable) {
            Result.Error(e)
        }
    }
}

/*
 * Converts the optional job type to a code through NgpJobTypeCode, asks the repository for the
 * matching vehicle type ids, and returns the outcome as a Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository

class NgpGetPossibleVehicleTypeUseCaseImpl(
    private val bookingRepository: NgpBookingRepository
) : NgpGetPossibleVehicleTypeUseCase {
    override suspend fun invoke(pickupAddrRef: String, jobType: String?): Result<List<Int>> {
        return try {
            // A null job type skips the lookup, so the repository receives a null code.
            val jobTypeCode = jobType?.let { NgpJobTypeCode.getCode(it) }
            val vehicleTypeIds = bookingRepository.getPossibleVehicleType(pickupAddrRef, jobTypeCode)
            Result.success(vehicleTypeIds)
        } catch (e: Throwable) {
            // A throwable from either the code lookup or the repository call ends up here as a
            // failure.
            Result.failure(e)
        }
    }
}

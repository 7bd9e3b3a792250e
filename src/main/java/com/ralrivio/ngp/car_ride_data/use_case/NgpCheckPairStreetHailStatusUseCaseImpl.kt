/*
 * Asks the repository for the pair street hail status of a booking and wraps the reply in
 * Result.Success.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import com.ralrivio.ngp.core_util.domain.BaseSuccess

class NgpCheckPairStreetHailStatusUseCaseImpl(private val repository: NgpBookingRepository) : NgpCheckPairStreetHailStatusUseCase{
    override suspend fun invoke(refId: String): Result<BaseSuccess> {
        return try {
            Result.Success(repository.checkPairStreetHailStatus(refId))
        } catch (error: Throwable) {
            Result.Error(error)
        }
    }
}

/*
 * Creates a booking through the repository and then caches the booking's ref ID, but only when the
 * params carry one. A throw from either step becomes Result.Error.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import com.ralrivio.ngp.core_util.domain.BaseSuccess

class NgpCreateBookingUseCaseImpl(
    private val repository: NgpBookingRepository,
    private val cacheBookingRefIDUseCase: NgpCacheBookingRefIDUseCase,
) : NgpCreateBookingUseCase {
    override suspend fun invoke(params: NgpCreateBookingUseCase.Params): Result<BaseSuccess> {
        return try {
            val result = repository.createBooking(params)
            // This runs only after createBooking has returned, so no ref ID is cached for a failed
            // booking. A null refId skips caching.
            params.refId?.let { cacheBookingRefIDUseCase(it) }
            Result.Success(result)
        } catch (e: Throwable) {
            Result.Error(e)
        }
    }
}

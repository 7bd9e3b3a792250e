/*
 * Fetches the cancellation quota from the booking repository and turns any thrown failure into
 * Result.Error, so callers branch on the result instead of catching exceptions.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.ProfileCancellationQuota
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import java.util.concurrent.CancellationException

class GetProfileCancellationQuotaUseCaseImpl(
    private val bookingRepository: NgpBookingRepository
) : GetProfileCancellationQuotaUseCase {
    override suspend operator fun invoke(): Result<ProfileCancellationQuota> {
        return try {
            val quota = bookingRepository.getProfileCancellationQuota()
            Result.Success(quota)
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown so the calling scope still stops rather than
            // seeing it as an error.
            if (e is CancellationException) throw e
            Result.Error(e)
        }
    }
}

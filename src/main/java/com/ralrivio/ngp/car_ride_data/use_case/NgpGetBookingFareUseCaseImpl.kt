/*
 * Fetches a booking fare by handing the whole Params object to the repository. The outcome becomes
 * a Result, so callers branch on Success or Error instead of catching exceptions.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import java.util.concurrent.CancellationException

class NgpGetBookingFareUseCaseImpl(
    private val repository: NgpBookingRepository
) : NgpGetBookingFareUseCase {
    override suspend fun invoke(params: NgpGetBookingFareUseCase.Params): Result<NgpBookingFare> {
        return try {
            // Params is passed on unchanged; this class does no validation or mapping of its own.
            val fare = repository.getBookingFare(params)
            Result.Success(fare)
        } catch (e: Throwable) {
            // Cancellation must propagate to keep structured concurrency intact
            if (e is CancellationException) throw e
            // Every other throwable, including Errors as well as Exceptions, is returned as
            // Result.Error rather than thrown.
            Result.Error(e)
        }
    }
}

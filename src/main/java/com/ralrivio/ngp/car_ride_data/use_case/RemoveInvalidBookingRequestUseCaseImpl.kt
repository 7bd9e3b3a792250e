/*
 * Wraps the repository's removal of invalid bookings, returning Result.Success on completion and
 * Result.Error for any thrown error.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.BookingRequestRepository
import java.util.concurrent.CancellationException

internal class RemoveInvalidBookingRequestUseCaseImpl(
    private val repository: BookingRequestRepository
) : RemoveInvalidBookingRequestUseCase {
    override suspend fun invoke(): Result<Unit> {
        return try {
            repository.removeInvalidBooking()
            Result.Success(Unit)
        } catch (exception: Throwable) {
            // Cancellation is rethrown so coroutine cancellation reaches the caller instead of
            // becoming an error result.
            if (exception is CancellationException) {
                throw exception
            }
            Result.Error(exception)
        }
    }
}

/*
 * Deletes the request through BookingRequestRepository and reports Success(Unit) when delete
 * returns without throwing. Any thrown error becomes Result.Error, while coroutine cancellation is
 * rethrown.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.BookingRequestRepository
import java.util.concurrent.CancellationException

class DeleteLocalBookingRequestUseCaseImpl(
    private val repository: BookingRequestRepository,
) : DeleteLocalBookingRequestUseCase {
    override suspend operator fun invoke(bookingRef: String): Result<Unit> =
        try {
            repository.delete(bookingRef)
            Result.Success(Unit)
        } catch (e: Throwable) {
            // Cancellation must propagate to the caller's coroutine
            if (e is CancellationException) throw e
            Result.Error(e)
        }
}

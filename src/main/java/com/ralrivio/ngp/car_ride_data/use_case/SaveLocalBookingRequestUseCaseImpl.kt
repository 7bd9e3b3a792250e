/*
 * Inserts a booking payload through the repository and turns the outcome into a Result, catching
 * every Throwable except cancellation.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.repository.BookingRequestRepository
import java.util.concurrent.CancellationException

internal class SaveLocalBookingRequestUseCaseImpl(
    private val repository: BookingRequestRepository
) : SaveLocalBookingRequestUseCase {
    override suspend fun invoke(payload: NgpBookingPayload): Result<Unit> {
        return try {
            repository.insert(payload)
            Result.Success(Unit)
        } catch (exception: Throwable) {
            // Rethrowing keeps the caller's coroutine cancellable, so a cancelled insert does not
            // look like an ordinary failure.
            if (exception is CancellationException) {
                throw exception
            }
            Result.Error(exception)
        }
    }
}

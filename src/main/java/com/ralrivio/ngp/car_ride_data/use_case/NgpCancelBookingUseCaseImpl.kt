/*
 * Cancels a booking through the repository after logging the parameters, and returns the outcome
 * as Result.Success, or as Result.Error on failure.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class NgpCancelBookingUseCaseImpl(private val repository: NgpBookingRepository) :
    NgpCancelBookingUseCase {
    override suspend fun invoke(
        refId: String,
        params: NgpCancelBookingUseCase.Params
    ): Result<BookingCancellation> {
        return try {
            // Logs the whole Params through its data-class toString, including any feedback and
            // comment text.
            Timber.d("params for NGPCancelBookingUseCaseImpl: $params")
            Result.Success(
                repository.cancelBooking(refId, params)
            )
        } catch (cancellation: CancellationException) {
            // Cancellation is caught first and rethrown so the coroutine stops; otherwise the
            // general Throwable catch below would absorb it and report it as an error.
            throw cancellation
        } catch (throwable: Throwable) {
            // Any other failure from the repository is returned as Result.Error rather than thrown.
            Result.Error(throwable)
        }
    }
}

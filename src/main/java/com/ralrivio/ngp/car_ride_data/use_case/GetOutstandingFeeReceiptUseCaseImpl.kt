/*
 * Fetches an outstanding-fee receipt for a reference id from the booking repository and returns it
 * wrapped in a Result. Any repository failure except coroutine cancellation becomes Result.Error,
 * and the caught result is then rebuilt into a fresh Success or Error.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import java.util.concurrent.CancellationException

class GetOutstandingFeeReceiptUseCaseImpl(
    private val bookingRepository: NgpBookingRepository
) : GetOutstandingFeeReceiptUseCase {
    override suspend fun invoke(refId: String): Result<OutstandingFeeCheckout> {
        val result = try {
            Result.Success(bookingRepository.getOutstandingFeeReceipt(refId))
        } catch (e: Throwable) {
            // Cancellation must reach the calling coroutine
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        // The rebuild copies the payload into a new Success when there was no exception; otherwise
        // it returns a new Error carrying the same exception.
        val exception = result.exceptionOrNull()
        return if (exception == null) {
            Result.Success(result.data!!)
        } else {
            Result.Error(exception)
        }
    }
}

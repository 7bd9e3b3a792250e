/*
 * Wraps the repository's payment info lookup so callers get a success or error result; no
 * exception escapes except cancellation.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.BookingPaymentInfo
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import java.util.concurrent.CancellationException

class GetBookingPaymentInfoUseCaseImpl(
    private val bookingRepository: NgpBookingRepository
) : GetBookingPaymentInfoUseCase {

    override suspend fun invoke(refId: String): Result<BookingPaymentInfo> {
        return try {
            Result.Success(bookingRepository.getBookingPaymentInfo(refId))
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the caller's coroutine scope cancel normally.
            if (e is CancellationException) throw e
            Result.Error(e)
        }
    }
}

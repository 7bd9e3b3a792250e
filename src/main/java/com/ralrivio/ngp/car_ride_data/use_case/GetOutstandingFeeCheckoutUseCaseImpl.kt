/*
 * Asks the booking repository for a checkout covering the given outstanding fee ids and returns it
 * as a success or error result, letting cancellation propagate.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import java.util.concurrent.CancellationException

class GetOutstandingFeeCheckoutUseCaseImpl(
    private val bookingRepository: NgpBookingRepository
) : GetOutstandingFeeCheckoutUseCase {

    override suspend fun invoke(feeIds: List<String>): Result<OutstandingFeeCheckout> {
        val result: Result<OutstandingFeeCheckout> = try {
            Result.Success(bookingRepository.getOutstandingFeesCheckout(feeIds))
        } catch (e: Throwable) {
            // Any other repository exception is kept as an error for the step below.
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        // Re-wrap the outcome as a fresh success or error
        val error = result.exceptionOrNull()
        return if (error == null) {
            // With no error, the first step was a success, so its data holds the checkout.
            Result.Success(result.data!!)
        } else {
            Result.Error(error)
        }
    }
}

/*
 * Implements payment modification by passing the Params unchanged to the booking repository and
 * wrapping the outcome in a Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import com.ralrivio.ngp.core_util.domain.BaseSuccess

import java.util.concurrent.CancellationException

class PaymentModificationUseCaseImpl(private val bookingRepository: NgpBookingRepository) :
    PaymentModificationUseCase {
    override suspend operator fun invoke(params: PaymentModificationUseCase.Params): Result<BaseSuccess> {
        // Any thrown error becomes Result.Error, except CancellationException, which is rethrown
        // so coroutine cancellation still reaches the caller.
        return runCatching {
            // fetch data from repository
            bookingRepository.paymentModification(params)
        }.fold(
            onSuccess = { return Result.Success(it) },
            onFailure = {
                if (it is CancellationException) throw it
                return Result.Error(it)
            },
        )
    }
}

/*
 * Charges the fee through NgpBookingRepository, turns any thrown failure into Result.Error, and
 * logs that failure with Timber before returning it. Coroutine cancellation is rethrown instead of
 * being wrapped.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.ChargeAdditionalFeeResult
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import timber.log.Timber
import java.util.concurrent.CancellationException

class ChargeAdditionalFeeUseCaseImpl(
    private val repository: NgpBookingRepository,
) : ChargeAdditionalFeeUseCase {

    override suspend operator fun invoke(params: ChargeAdditionalFeeUseCase.Params): Result<ChargeAdditionalFeeResult> {
        val transactionRefId = params.transactionRefId
        // The repository returns the result directly, so success and failure are first gathered
        // into one Result, and the branch below then decides what to return.
        val callResult: Result<ChargeAdditionalFeeResult> = try {
            Result.Success(repository.chargeAdditionalFee(params.copy(transactionRefId = transactionRefId)))
        } catch (e: Throwable) {
            // Cancellation must propagate to the caller's coroutine
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        val e = callResult.exceptionOrNull()
        return if (e == null) {
            Result.Success(callResult.data as ChargeAdditionalFeeResult)
        } else {
            Timber.e(e)
            Result.Error(e)
        }
    }
}

/*
 * Passes the parameter unchanged to the booking repository and wraps its response in
 * Result.Success, turning any thrown error into Result.Error.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import java.util.concurrent.CancellationException

class SendEReceiptUseCaseImpl(
    private val repository: NgpBookingRepository
) : SendEReceiptUseCase {
    override suspend fun invoke(param: SendEReceiptUseCase.SendEReceiptParam): Result<BaseSuccess> {
        return try {
            val response = repository.sendEReceipt(param)
            Result.Success(response)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown rather than wrapped, so a cancelled coroutine stops instead
            // of reporting an ordinary error.
            if (throwable is CancellationException) {
                throw throwable
            }
            Result.Error(throwable)
        }
    }

}

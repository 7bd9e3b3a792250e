/*
 * Fetches an e-receipt detail from the booking repository and turns any failure into an error
 * result instead of a thrown exception.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import java.util.concurrent.CancellationException

class EReceiptDetailUseCaseImpl(
    private val repository: NgpBookingRepository
) : EReceiptDetailUseCase {

    override suspend fun invoke(param: EReceiptDetailUseCase.EReceipDetailParam): Result<NgpEReceiptDetailDomain> {
        return try {
            Result.Success(repository.eReceiptDetail(param))
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being reported as
            // an ordinary error.
            if (e is CancellationException) throw e
            Result.Error(e)
        }
    }
}

/*
 * Loads outstanding fees for an optional payment mode from the booking repository and never
 * surfaces errors to the caller. A non-cancellation failure and a null repository result both
 * collapse into a default-constructed OutstandingFees. Callers therefore cannot tell a failure
 * apart from that default value.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import java.util.concurrent.CancellationException

class GetOutstandingFeeUseCaseImpl(
    private val bookingRepository: NgpBookingRepository
) : GetOutstandingFeeUseCase {
    override suspend fun invoke(paymentMode: String?): OutstandingFees {
        val result = try {
            Result.Success(bookingRepository.getOutstandingFees(paymentMode))
        } catch (e: Throwable) {
            // Cancellation must reach the calling coroutine
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        // Error and null data both yield the default instance; cancellation has already been
        // rethrown in the catch block above.
        return if (result.exceptionOrNull() == null) {
            result.data ?: OutstandingFees()
        } else {
            OutstandingFees()
        }
    }

    companion object {
        private val MOCK = AdditionalFee(
            "1",
            FeeType.CANCELLATION,
            "jobNo",
            null,
            10.0,
            10.0
        )
    }
}

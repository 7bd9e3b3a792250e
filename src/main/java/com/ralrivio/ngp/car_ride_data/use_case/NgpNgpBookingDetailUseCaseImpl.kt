/*
 * Loads a booking's detail from the repository and wraps the outcome in Result, while letting
 * coroutine cancellation escape as an exception.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import java.util.concurrent.CancellationException

class NgpNgpBookingDetailUseCaseImpl(private val repository: NgpBookingRepository): NgpBookingDetailUseCase {
    override suspend fun invoke(param: NgpBookingDetailUseCase.NgpBookingDetailParam): Result<NgpBookingDetail> {
        return try {
            val data = repository.getBookingDetail(param = param)
            Result.Success(data)
        } catch (e: Throwable) {
            // Rethrowing CancellationException keeps cancellation propagating; any other failure
            // becomes Result.Error. On the JVM, kotlinx.coroutines' CancellationException is an
            // alias of this java.util.concurrent type.
            if (e is CancellationException) throw e else Result.Error(e)
        }
    }

}

/*
 * Gets the ref ID synchronously by handing both arguments to the repository. Unlike the
 * result-returning use cases, a thrown error reaches the caller.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import kotlin.time.Duration

class NgpGenerateBookingRefIdUseCaseImpl(
    private val repository: NgpBookingRepository,
) : NgpGenerateBookingRefIdUseCase {
    override fun invoke(mobileNo: String, extraTime: Duration): String =
        repository.generateBookingRefId(mobileNo, extraTime)
}

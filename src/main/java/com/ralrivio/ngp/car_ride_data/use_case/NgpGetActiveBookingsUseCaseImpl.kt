/*
 * Fetches active bookings from the repository. The list is wrapped in Result.Success and any
 * thrown error in Result.Error, so the caller never sees an exception.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository

class NgpGetActiveBookingsUseCaseImpl(
    private val repository: NgpBookingRepository,
) : NgpGetActiveBookingsUseCase {
    override suspend fun invoke(): Result<List<NgpActiveBookingDetail>> {
        return try {
            Result.Success(repository.getActiveBookings())
        } catch (e: Throwable) {
            Result.Error(e)
        }
    }
}

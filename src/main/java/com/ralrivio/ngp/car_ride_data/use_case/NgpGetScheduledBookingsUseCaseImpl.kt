/*
 * Fetches scheduled bookings from the booking repository and turns any thrown failure into
 * Result.Error, so callers branch on the result instead of catching exceptions.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpAdvanceActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository

class NgpGetScheduledBookingsUseCaseImpl(
    private val repository: NgpBookingRepository,
) : NgpGetScheduledBookingsUseCase {
    override suspend fun invoke(): Result<List<NgpAdvanceActiveBookingDetail>> {
        return try {
            // An empty list from the repository still produces Result.Success.
            val advanceActiveBookingDetails = repository.getScheduledBookings()
            Result.Success(advanceActiveBookingDetails)
        } catch (e: Throwable) {
            Result.Error(e)
        }
    }
}

/*
 * Declares a suspending call that yields scheduled bookings wrapped in a Result instead of
 * throwing.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpAdvanceActiveBookingDetail

interface NgpGetScheduledBookingsUseCase {
    suspend operator fun invoke(): Result<List<NgpAdvanceActiveBookingDetail>>
}

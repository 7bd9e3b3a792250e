/*
 * Loads active bookings and reports success or failure through the core Result type.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpActiveBookingDetail

interface NgpGetActiveBookingsUseCase {
    suspend operator fun invoke(): Result<List<NgpActiveBookingDetail>>
}

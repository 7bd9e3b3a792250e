/*
 * Contract for storing a booking payload locally and returning a Result with no value.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

public interface SaveLocalBookingRequestUseCase {
    public suspend operator fun invoke(payload: NgpBookingPayload): Result<Unit>
}

/*
 * Contract for removing invalid booking requests and reporting the outcome as a Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result

public interface RemoveInvalidBookingRequestUseCase {
    public suspend operator fun invoke(): Result<Unit>
}

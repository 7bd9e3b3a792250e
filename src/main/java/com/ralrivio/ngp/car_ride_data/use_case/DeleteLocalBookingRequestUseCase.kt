/*
 * Contract for deleting a locally stored booking request by reference.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result

interface DeleteLocalBookingRequestUseCase {
    suspend operator fun invoke(bookingRef: String): Result<Unit>
}

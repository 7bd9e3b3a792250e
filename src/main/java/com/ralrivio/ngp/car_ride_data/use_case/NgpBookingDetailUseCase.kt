/*
 * Declares a callable contract that loads a booking's detail from a parameter object holding the
 * reference ID and an optional month and year.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail

interface NgpBookingDetailUseCase {
    suspend operator fun invoke(param: NgpBookingDetailParam): Result<NgpBookingDetail>

    data class NgpBookingDetailParam(
        val refId: String,
        val month: Int? = null,
        val year: Int? = null
    )
}

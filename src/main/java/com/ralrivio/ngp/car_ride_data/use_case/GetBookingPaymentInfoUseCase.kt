/*
 * Contract for looking up a booking's payment info by reference id.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.BookingPaymentInfo

interface GetBookingPaymentInfoUseCase {
    suspend operator fun invoke(refId: String): Result<BookingPaymentInfo>
}

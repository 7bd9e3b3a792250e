/*
 * Contract for loading a locally stored booking session by reference.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.domain.BookingSessionData

interface GetLocalBookingRequestUseCase {
    suspend operator fun invoke(bookingRef: String): kotlin.Result<BookingSessionData>
}

/*
 * Loads a stored booking session by reference and reports the outcome as a standard Kotlin Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.domain.BookingSessionData
import com.ralrivio.ngp.car_ride_data.repository.BookingRequestRepository

class GetLocalBookingRequestUseCaseImpl(
    private val repository: BookingRequestRepository
) : GetLocalBookingRequestUseCase {
    override suspend fun invoke(bookingRef: String): kotlin.Result<BookingSessionData> {
        // A null lookup fails the non-null assertion, so it comes back as a failure.
        return kotlin.runCatching { repository.get(refId = bookingRef)!! }
    }
}

/*
 * Declares the contract for cancelling a booking by reference ID, with the cancellation outcome
 * returned in a Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.repository.tracking.CancelConfirmation

interface NgpCancelBookingUseCase {
    suspend operator fun invoke(
        refId: String,
        params: Params = Params()
    ): Result<BookingCancellation>

    /**
     * Every option defaults to null, so Params() carries no feedback, comments, answer or
     * confirmation.
     */
    data class Params(
        val feedback: String? = null,
        val comments: String? = null,
        val answerId: String? = null,
        val confirmation: CancelConfirmation? = null
    )
}

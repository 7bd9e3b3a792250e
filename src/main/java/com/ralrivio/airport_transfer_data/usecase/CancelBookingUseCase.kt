/*
 * Cancels a booking by checking the booking code, building a CancelBookingRequest and calling the
 * repository. The repository's Result is unwrapped, so callers get the BookingCancelled value or a
 * thrown exception. The dispatcher is only handed to the CoroutineUseCase base class.
 */
package com.ralrivio.airport_transfer_data.usecase

import com.ralrivio.airport_transfer_data.BuildConfig
import com.ralrivio.airport_transfer_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.airport_transfer_data.model.BookingCancelled
import com.ralrivio.airport_transfer_data.repository.BookingRepository
import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.result.ResultErrors
import kotlinx.coroutines.CoroutineDispatcher

class CancelBookingUseCase(
    private val repo: BookingRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<CancelBookingUseCase.Param, BookingCancelled>(
        coroutineDispatcher,
    ) {
    override suspend fun execute(parameters: Param): BookingCancelled {
        // Only an empty code is rejected here, before any repository call, so a whitespace-only
        // code still goes through.
        if (parameters.bookingCode.isEmpty()) {
            // Debug builds get a descriptive message, and release builds throw an exception with
            // no message.
            if (BuildConfig.DEBUG) throw Exception("BookingId cannot be empty.")
            throw Exception()
        }

        val request =
            CancelBookingRequest(
                parameters.bookingCode,
                parameters.reason,
            )

        return when (
            val result =
                repo.cancelBooking(
                    request = request,
                )
        ) {
            is Result.Success -> result.data
            else -> throw ResultErrors.asThrowable(result)
        }
    }

    /**
     * reason is passed on to the request as-is, with no check.
     */
    data class Param(
        val bookingCode: String,
        val reason: String,
    )
}

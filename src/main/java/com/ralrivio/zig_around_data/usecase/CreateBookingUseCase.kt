/*
 * Builds a create-booking request from a booking reference, card registration reference and
 * payment info, and sends it to the booking repository. A missing payment info is rejected before
 * the repository is ever called. A non-success repository result is rethrown wrapped in
 * CreateBookingException. Success returns Unit, so callers learn of failure only through thrown
 * exceptions.
 */
package com.ralrivio.zig_around_data.usecase

import com.ralrivio.core.BuildConfig
import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.shared.bus.utils.exceptions.BusExceptions
import com.ralrivio.zig_around_data.data.datasources.remote.request.CreateBookingDataRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.CreateBookingRequest
import com.ralrivio.zig_around_data.model.PaymentInfo
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.zig_around_data.data.repository.BookingRepository
import com.ralrivio.core.util.result.isSuccess
import com.ralrivio.core.util.result.toException

class CreateBookingUseCase(
    private val repo: BookingRepository,
    coroutineDispatcher: CoroutineDispatcher
) : CoroutineUseCase<CreateBookingUseCase.BookingParams, Unit>(coroutineDispatcher) {

    data class BookingParams(
        val bookingRef: String,
        val cardRegRef: String,
        val paymentInfo: PaymentInfo?
    ) {
        override fun toString(): String =
            "Param(bookingRef=$bookingRef, cardRegRef=$cardRegRef, paymentInfo=$paymentInfo)"
    }

    override suspend fun execute(parameters: BookingParams) {
        // Debug builds throw a descriptive CreateBookingException, while other builds throw a bare
        // Exception with no message. Neither path reaches the repository.
        if (parameters.paymentInfo == null) {
            if (BuildConfig.DEBUG) {
                throw BusExceptions.CreateBookingException("Payment info cannot be null when creating a booking.")
            }
            throw Exception()
        }
        else {
            val createBookingRequest = CreateBookingRequest(
                dataRequest = CreateBookingDataRequest(
                    referenceId = parameters.bookingRef,
                    cardRegRef = parameters.cardRegRef,
                    paymentInfo = parameters.paymentInfo
                )
            )

            // Only the success flag of this result is checked, and any data carried by a
            // successful result is discarded.
            val result = repo.createBooking(createBookingRequest)
            if (!result.isSuccess) {
                throw BusExceptions.CreateBookingException(result.toException())
            }
        }
    }

}

/*
 * Wraps each booking call on ChopeBookingService in a cold Kotlin flow: nothing is sent until the
 * flow is collected, and each collection sends the request again. Every method checks the response
 * status and then emits just the response's result. No state is kept beyond the injected service.
 */
package com.ralrivio.marketplace_data.repository.reservation

import com.ralrivio.core.data.client.BookingException
import com.ralrivio.marketplace_data.api.request.CancelBooking
import com.ralrivio.marketplace_data.model.params.BookingCalendarParameters
import com.ralrivio.marketplace_data.model.params.BookingTimeslotParameters
import com.ralrivio.marketplace_data.model.params.CancelBookingParameters
import com.ralrivio.marketplace_data.model.params.CreateOrUpdateBookingParameters
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.marketplace_data.repository.reservation.ReservationRepository as CancelBookingRepository
import com.ralrivio.marketplace_data.api.ChopeBookingService

/**
 * Implements ReservationRepository through the alias CancelBookingRepository, which covers all
 * five operations here, not only cancellation.
 */
class ReservationRepositoryImpl(
    private val chopeBookingService: ChopeBookingService,
) : CancelBookingRepository {

    /**
     * Sends only restaurantId and reservationId, wrapped in a CancelBooking request.
     */
    override fun cancelBooking(parameters: CancelBookingParameters) = flow {
        val cancelBookingResponse = chopeBookingService.cancelBooking(
            CancelBooking(
                parameters.restaurantId,
                parameters.reservationId
            )
        )
        // Only a status code of exactly 400 throws; any other code, including other error codes,
        // falls through and its result is emitted. The exception ends the flow before any emit, so
        // collectors get an error instead of a value.
        if (cancelBookingResponse.status.code == 400) {
            throw BookingException(cancelBookingResponse.status.message)
        }
        emit(cancelBookingResponse.result)
    }

    /**
     * Update and create build the request body the same way through toCreateOrUpdateBooking and
     * differ only in the service endpoint they call.
     */
    override fun updateBooking(parameters: CreateOrUpdateBookingParameters) = flow {
        val updateBookingResponse = chopeBookingService.updateBooking(parameters.toCreateOrUpdateBooking())
        if (updateBookingResponse.status.code == 400) {
            throw BookingException(updateBookingResponse.status.message)
        }
        emit(updateBookingResponse.result)
    }

    override fun createBooking(parameters: CreateOrUpdateBookingParameters): Flow<BookingResult> = flow {
        val createBookingResponse = chopeBookingService.createBooking(parameters.toCreateOrUpdateBooking())
        if (createBookingResponse.status.code == 400) {
            throw BookingException(createBookingResponse.status.message)
        }
        emit(createBookingResponse.result)
    }

    /**
     * Passes startDate and endDate straight through, with no check of the range here.
     */
    override fun getBookingCalendar(parameters: BookingCalendarParameters) = flow {
        val bookingCalendarResponse = chopeBookingService.getBookingCalendar(
            parameters.restaurantId,
            parameters.startDate,
            parameters.endDate
        )
        if (bookingCalendarResponse.status.code == 400) {
            throw BookingException(bookingCalendarResponse.status.message)
        }
        emit(bookingCalendarResponse.result)
    }

    /**
     * Asks for the timeslots of one restaurant on a single date.
     */
    override fun getBookingTimeslot(parameters: BookingTimeslotParameters) = flow {
        val bookingTimeslotResponse = chopeBookingService.getBookingTimeslot(
            parameters.restaurantId,
            parameters.date
        )
        if (bookingTimeslotResponse.status.code == 400) {
            throw BookingException(bookingTimeslotResponse.status.message)
        }
        emit(bookingTimeslotResponse.result)
    }
}

/*
 * Each call takes one parameters object and returns a Flow of its own model rather than a Result
 * wrapper. The calendar and timeslot reads differ from the three booking writes only in their
 * parameter and result types.
 */
package com.ralrivio.marketplace_data.repository.reservation

import com.ralrivio.marketplace_data.model.params.BookingCalendarParameters
import com.ralrivio.marketplace_data.model.params.BookingTimeslotParameters
import com.ralrivio.marketplace_data.model.params.CancelBookingParameters
import com.ralrivio.marketplace_data.model.params.CreateOrUpdateBookingParameters
import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.marketplace_data.model.reservation.BookingTimeslot
import kotlinx.coroutines.flow.Flow

/** Table bookings at a restaurant: the calendar, a day's time slots, and creating, changing or cancelling a booking. */
interface ReservationRepository {
    fun cancelBooking(parameters: CancelBookingParameters): Flow<BookingResult>
    /**
     * Update reuses the create parameters; toCreateOrUpdateBooking sends reservationId as a
     * string, so a null reservationId gives a request with no reservation id.
     */
    fun updateBooking(parameters: CreateOrUpdateBookingParameters): Flow<BookingResult>
    fun createBooking(parameters: CreateOrUpdateBookingParameters): Flow<BookingResult>
    fun getBookingCalendar(parameters: BookingCalendarParameters): Flow<BookingCalendar>
    fun getBookingTimeslot(parameters: BookingTimeslotParameters): Flow<BookingTimeslot>
}

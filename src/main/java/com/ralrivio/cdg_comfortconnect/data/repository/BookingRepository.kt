/*
 * Implements the booking repository on top of the shared API service, turning its responses into
 * domain models. For history, it fetches the full booking list, maps each entry's booking to a
 * BookingItem, then narrows the list by the requested filter type. The cancel and detail calls
 * take the numeric booking id and send it to the API as a string.
 */
package com.ralrivio.cdg_comfortconnect.data.repository

import com.ralrivio.cdg_comfortconnect.data.api.request.booking.cancel.CancelBookingRequest
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.FilterType
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.cdg_comfortconnect.data.service.ApiService as BookingApi
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingItem
import com.ralrivio.cdg_comfortconnect.domain.repository.CcBookingRepository as BookingRepo
import com.ralrivio.cdg_comfortconnect.data.mapper.filterBookings
import com.ralrivio.cdg_comfortconnect.data.mapper.toBookingDetailDm
import com.ralrivio.cdg_comfortconnect.data.mapper.toBookingItem

class BookingRepository(
    private val bookingApi: BookingApi
) : BookingRepo {

    override suspend fun getBookingHistory(
        filterType: FilterType
    ): List<BookingItem> {
        val response = bookingApi.listBookings()
        // If the API response has no list, this value stays null rather than empty and is passed
        // to filterBookings unchanged.
        val bookings = response.response?.map {
            it.booking.toBookingItem()
        }

        // When filterBookings returns null, callers get an empty list instead.
        return filterBookings(bookings, filterType) ?: emptyList()
    }

    override suspend fun cancelBooking(bookingId: Int, reason: String) {
        bookingApi.cancelBooking(
            bookingId = bookingId.toString(),
            request = CancelBookingRequest(reason)
        )
    }

    override suspend fun getBookingDetail(bookingId: Int): BookingDetailDm {
        return bookingApi.getBookingDetail(
            bookingId = bookingId.toString()
        ).response.toBookingDetailDm()
    }
}

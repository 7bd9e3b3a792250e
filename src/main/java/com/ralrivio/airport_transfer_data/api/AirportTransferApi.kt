/*
 * Declares the Retrofit endpoints for a transfer booking: a GET that fetches its detail by booking
 * code, and a POST that cancels it.
 */
package com.ralrivio.airport_transfer_data.api

import com.ralrivio.airport_transfer_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.airport_transfer_data.datasources.remote.response.BookingDetailResponse
import com.ralrivio.airport_transfer_data.datasources.remote.response.CancelBookingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The airport-transfer booking endpoints (paths chosen here; the backend replacement follows them). */
interface AirportTransferApi {
    /**
     * The code fills the {bookingCode} path segment.
     */
    @GET("bookings/{bookingCode}")
    suspend fun getBookingDetail(@Path("bookingCode") bookingCode: String): BookingDetailResponse

    /**
     * The request goes in the POST body.
     */
    @POST("bookings/cancel")
    suspend fun cancelBooking(@Body request: CancelBookingRequest): CancelBookingResponse
}

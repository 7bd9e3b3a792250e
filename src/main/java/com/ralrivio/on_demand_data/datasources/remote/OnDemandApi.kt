/*
 * Declares two suspending Retrofit calls. Each resumes with the parsed response body, or throws
 * when the request fails or the server answers with a non-2xx status.
 */
package com.ralrivio.on_demand_data.datasources.remote

import com.ralrivio.on_demand_data.datasources.remote.request.CancelBookingRequest
import com.ralrivio.on_demand_data.datasources.remote.response.BookingDetailResponse
import com.ralrivio.on_demand_data.datasources.remote.response.CancelBookingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The on-demand service's booking endpoints (paths chosen here; the backend replacement follows them). */
interface OnDemandApi {
    /**
     * No leading slash, so the path resolves against the base URL's path. Each argument goes into
     * the query string under the capitalised name given, unchanged.
     */
    @GET("bookings/detail")
    suspend fun getBookingDetail(
        @Query("BookingId") bookingId: String,
        @Query("Device") device: String,
        @Query("RequestDateTime") requestDateTime: String,
        @Query("TimeZone") timeZone: String
    ): BookingDetailResponse

    /**
     * The converter the Retrofit instance was built with serializes the request object as the
     * body.
     */
    @POST("bookings/cancel")
    suspend fun cancelBooking(@Body request: CancelBookingRequest): CancelBookingResponse
}

package com.ralrivio.marketplace_data.api

import com.ralrivio.marketplace_data.api.request.CancelBooking
import com.ralrivio.marketplace_data.api.request.CreateOrUpdateBooking
import com.ralrivio.marketplace_data.api.response.BookingCalendarResponse
import com.ralrivio.marketplace_data.api.response.BookingResponse
import com.ralrivio.marketplace_data.api.response.BookingTimeslotResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Restaurant table bookings (MP_RETROFIT, senaryApiUrl); every answer carries a status and a result. */
interface ChopeBookingService {
    @POST("bookings")
    suspend fun createBooking(@Body booking: CreateOrUpdateBooking): BookingResponse

    @PUT("bookings")
    suspend fun updateBooking(@Body booking: CreateOrUpdateBooking): BookingResponse

    @POST("bookings/cancel")
    suspend fun cancelBooking(@Body cancelBooking: CancelBooking): BookingResponse

    @GET("bookings/restaurants/{restaurantId}/calendar")
    suspend fun getBookingCalendar(
        @Path("restaurantId") restaurantId: String,
        @Query("start_date") startDate: Long,
        @Query("end_date") endDate: Long
    ): BookingCalendarResponse

    @GET("bookings/restaurants/{restaurantId}/timeslots")
    suspend fun getBookingTimeslot(
        @Path("restaurantId") restaurantId: String,
        @Query("date") date: Long
    ): BookingTimeslotResponse
}

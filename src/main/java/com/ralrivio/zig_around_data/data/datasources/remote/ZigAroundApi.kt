/*
 * Declares the zig-around HTTP endpoints for Retrofit, which generates the implementation. Each
 * method is a suspend call whose relative path is joined to the base URL of the Retrofit instance.
 * POST methods send their request object as the body, serialized by the configured converter. GET
 * methods pass their arguments as path segments or query parameters. A non-2xx status makes the
 * suspend call throw HttpException instead of returning a response.
 */
package com.ralrivio.zig_around_data.data.datasources.remote

import com.ralrivio.zig_around_data.data.datasources.remote.request.BookingSummaryRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.CreateBookingRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.PromoCodeRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.ShiftsRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.UpdateTripStatusRequest
import com.ralrivio.zig_around_data.data.datasources.remote.response.BookingDetailResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.BookingSummaryResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.CreateBookingResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.LocationsResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.PromoCodeResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.RoutesResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.ShiftsResponse
import com.ralrivio.zig_around_data.data.datasources.remote.response.UpdateTripStatusResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The zig-around endpoints (paths chosen here; the backend replacement follows them). */
interface ZigAroundApi {
    /**
     * bookingId fills the path segment and ticketDate becomes a query, so bookingId "AB1" gives
     * bookings/AB1?TicketDate=<ticketDate>.
     */
    @GET("bookings/{bookingId}")
    suspend fun getBookingDetail(@Path("bookingId") bookingId: String, @Query("TicketDate") ticketDate: String): BookingDetailResponse

    @GET("routes")
    suspend fun getRoutes(): RoutesResponse

    @POST("trips/status")
    suspend fun updateTripStatus(@Body request: UpdateTripStatusRequest): UpdateTripStatusResponse

    @POST("shifts")
    suspend fun getAvailableShifts(@Body request: ShiftsRequest): ShiftsResponse

    @POST("bookings/summary")
    suspend fun getBookingSummary(@Body request: BookingSummaryRequest): BookingSummaryResponse

    @POST("bookings")
    suspend fun createBooking(@Body request: CreateBookingRequest): CreateBookingResponse

    /**
     * Both arguments become queries, so "R1" and 7 give locations?BookingRef=R1&RouteId=7.
     */
    @GET("locations")
    suspend fun getLocations(@Query("BookingRef") bookingRef: String, @Query("RouteId") routeId: Long): LocationsResponse

    /**
     * Apply and remove take the same request type and differ only in path.
     */
    @POST("promo-codes/apply")
    suspend fun applyPromoCode(@Body request: PromoCodeRequest): PromoCodeResponse

    @POST("promo-codes/remove")
    suspend fun removePromoCode(@Body request: PromoCodeRequest): PromoCodeResponse
}

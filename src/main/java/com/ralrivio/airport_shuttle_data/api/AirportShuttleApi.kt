/*
 * Declares the Retrofit endpoints of the airport shuttle. Each suspend method returns the parsed
 * body itself rather than a Response wrapper, so a non-2xx status surfaces as a thrown
 * HttpException. The data sources forward to one method each, and the repositories catch those
 * exceptions and turn every call into a flow of Result. The relative paths resolve against the
 * base URL of the Retrofit instance that builds this interface.
 */
package com.ralrivio.airport_shuttle_data.api

import com.ralrivio.airport_shuttle_data.api.request.BookingRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdBookingSummaryRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdShiftsRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdTripStatusRequest
import com.ralrivio.airport_shuttle_data.api.request.PromoCodeAppliedRequest
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingDetailResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingSummaryResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdLocationsResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdShiftsResponse
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdTripStatusResponse
import com.ralrivio.airport_shuttle_data.api.response.PromoCodeAppliedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The airport-shuttle endpoints (paths chosen here; the backend replacement follows them). */
interface AirportShuttleApi {
    @GET("locations")
    suspend fun getPudoLocations(): ClusterAdLocationsResponse

    /**
     * The shift search is a POST, so its criteria travel in the request body.
     */
    @POST("shifts")
    suspend fun getShifts(@Body request: ClusterAdShiftsRequest): ClusterAdShiftsResponse

    /**
     * The id fills the {id} path segment, and requestDateTime becomes the RequestDateTime query
     * parameter; Retrofit URL-encodes both.
     */
    @GET("bookings/{id}")
    suspend fun getBookingDetail(@Path("id") id: String, @Query("RequestDateTime") requestDateTime: String): ClusterAdBookingDetailResponse

    @POST("trips/status")
    suspend fun updateTripStatus(@Body request: ClusterAdTripStatusRequest): ClusterAdTripStatusResponse

    @POST("bookings/summary")
    suspend fun getBookingSummary(@Body request: ClusterAdBookingSummaryRequest): ClusterAdBookingSummaryResponse

    @POST("bookings")
    suspend fun createBooking(@Body request: BookingRequest): ClusterAdBookingResponse

    /**
     * Apply and remove take the same request and return the same response type; only the path
     * decides which action runs.
     */
    @POST("promo-codes/apply")
    suspend fun applyPromoCode(@Body request: PromoCodeAppliedRequest): PromoCodeAppliedResponse

    @POST("promo-codes/remove")
    suspend fun removePromoCode(@Body request: PromoCodeAppliedRequest): PromoCodeAppliedResponse
}

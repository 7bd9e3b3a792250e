/*
 * Declares the suspending HTTP endpoints that a Retrofit instance turns into a ride-booking
 * client: fare quotes, creation, cancellation, detail and receipt lookup, active and scheduled
 * lists, street-hail pairing and vehicle checks, vehicle-type options, driver photos, a consumer
 * token and fare persistence. Paths resolve against that Retrofit instance's base URL. Its
 * converter serializes the request bodies. Each call returns the decoded body, or throws on a
 * non-2xx status, which is how Retrofit handles suspend functions.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.service

import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCancelBookingRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCheckVehicleNoRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCreateBookingRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpGetBookingFareRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpGetConsumerTokenRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpPairStreetHailRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpPersistGoogleFareRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpPossibleVehicleTypeRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.EReceiptResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpActiveBookingsResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpAdvanceActiveBookingsResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpBookingDetailResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpCheckVehicleNoResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpDriverPhotoResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpGetBookingFareResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpGetConsumerTokenResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpPersistGoogleFareDetailResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpPossibleVehicleTypeResponse
import com.ralrivio.ngp.core_util.data_source.remote.response.BaseSuccessResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NgpBookingService {

    /**
     * refId fills the path segment, while month and year are optional query parameters that
     * Retrofit drops when null. So bookingDetail(id) requests just bookings/{id}, and passing both
     * values appends month and year to the query string.
     */
    @GET("bookings/{refId}")
    suspend fun bookingDetail(
        @Path("refId") id: String,
        @Query("month") month: Int? = null,
        @Query("year") year: Int? = null
    ): NgpBookingDetailResponse

    @POST("bookings/fare")
    suspend fun getBookingFare(@Body input: NgpGetBookingFareRequest): NgpGetBookingFareResponse

    @POST("bookings")
    suspend fun createBooking(@Body input: NgpCreateBookingRequest): BaseSuccessResponse

    /**
     * The booking reference goes in the path and the cancellation details go in the JSON body. The
     * response is only the shared success wrapper.
     */
    @POST("bookings/{refId}/cancel")
    suspend fun cancelBooking(
        @Path("refId") id: String,
        @Body input: NgpCancelBookingRequest
    ): BaseSuccessResponse

    @GET("bookings/active-bookings")
    suspend fun getActiveBookings(): NgpActiveBookingsResponse

    @GET("bookings/scheduled-bookings")
    suspend fun getScheduledBookings(): NgpAdvanceActiveBookingsResponse

    /**
     * Reads the status of a street-hail pairing by reference; the POST below is the separate call
     * that creates a pairing.
     */
    @GET("street-hail/pairing/{refId}/status")
    suspend fun checkPairStreetHailStatus(@Path("refId") id: String): BaseSuccessResponse

    @POST("street-hail/pairing")
    suspend fun pairStreetHail(@Body input: NgpPairStreetHailRequest): BaseSuccessResponse

    /**
     * Checks a vehicle number for street-hail use and returns its own response type rather than
     * the shared success wrapper.
     */
    @POST("street-hail/validate-vehicle")
    suspend fun checkVehicleNo(@Body input: NgpCheckVehicleNoRequest): NgpCheckVehicleNoResponse

    /**
     * Takes the same optional month and year filters as bookingDetail, and null values are
     * likewise left out of the query.
     */
    @GET("bookings/{refId}/receipt")
    suspend fun eReceiptDetail(
        @Path("refId") id: String,
        @Query("month") month: Int? = null,
        @Query("year") year: Int? = null
    ): EReceiptResponse

    @POST("bookings/possible-vehicle")
    suspend fun getPossibleVehicleType(@Body input: NgpPossibleVehicleTypeRequest): NgpPossibleVehicleTypeResponse

    @GET("bookings/{refId}/driver-photo")
    suspend fun getDriverPhoto(@Path("refId") id: String): NgpDriverPhotoResponse


    /**
     * Sits under token/ rather than bookings/, so it resolves against the base URL without the
     * booking prefix.
     */
    @POST("token/consumer")
    suspend fun getConsumerToken(@Body input: NgpGetConsumerTokenRequest): NgpGetConsumerTokenResponse

    @POST("bookings/persist-google-fare")
    suspend fun saveGoogleFare(
        @Body input: NgpPersistGoogleFareRequest
    ): NgpPersistGoogleFareDetailResponse
}

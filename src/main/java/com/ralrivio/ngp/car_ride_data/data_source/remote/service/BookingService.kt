/*
 * Retrofit HTTP calls to the booking back end, written as suspend functions. Retrofit builds each
 * method into a request on a path relative to its base URL. Request objects are serialized as the
 * body, and replies are deserialized into the declared response type. The calls cover creating,
 * listing, inspecting and cancelling bookings, street-hail pairing, vehicle checks, and route and
 * fare lookups. They must be called from a coroutine. On a non-2xx status Retrofit throws
 * HttpException instead of returning a value.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCancelBookingRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCheckVehicleNoRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCreateBookingRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpGetBookingFareRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpGetConsumerTokenRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpPairStreetHailRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpPersistGoogleFareRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpPossibleVehicleTypeRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.PolyLineRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.CancelBookingResponse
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
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.PolyLineResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingService {
	/**
	 * The reply is read as the shared GenericResponse, not a booking-specific type.
	 */
	@POST("bookings")
	suspend fun createBooking(@Body createBookingApiRequest: NgpCreateBookingRequest): GenericResponse

	@POST("token/consumer")
	suspend fun getConsumerToken(
		@Body getConsumerTokenRequest: NgpGetConsumerTokenRequest,
	): NgpGetConsumerTokenResponse

	@GET("bookings/active-bookings")
	suspend fun getActiveBookings(): NgpActiveBookingsResponse

	@GET("bookings/scheduled-bookings")
	suspend fun getScheduledBookings(): NgpAdvanceActiveBookingsResponse

	/**
	 * Retrofit leaves null month and year out of the query string. For example, refId "A1" with
	 * month 3 and year null requests bookings/A1?month=3, and refId alone sends just the path.
	 */
	@GET("bookings/{refId}")
	suspend fun bookingDetail(
		@Path("refId") refId: String,
		@Query("month") month: Int? = null,
		@Query("year") year: Int? = null,
	): NgpBookingDetailResponse

	/**
	 * Same optional month and year rules as bookingDetail, on the receipt subpath.
	 */
	@GET("bookings/{refId}/receipt")
	suspend fun eReceiptDetail(
		@Path("refId") refId: String,
		@Query("month") month: Int? = null,
		@Query("year") year: Int? = null,
	): EReceiptResponse

	@GET("bookings/{refId}/driver-photo")
	suspend fun getDriverPhoto(
		@Path("refId") refId: String
	): NgpDriverPhotoResponse

	/**
	 * Reads the pairing status for refId, which is placed in the path, and returns it as a
	 * GenericResponse.
	 */
	@GET("street-hail/pairing/{refId}/status")
	suspend fun checkPairStreetHailStatus(
		@Path("refId") refId: String,
	): GenericResponse

	@POST("street-hail/pairing")
	suspend fun pairStreetHail(@Body pairStreetHailRequest: NgpPairStreetHailRequest): GenericResponse

	@POST("street-hail/validate-vehicle")
	suspend fun checkVehicleNo(
		@Body vehicleNoRequest: NgpCheckVehicleNoRequest,
	): NgpCheckVehicleNoResponse

	/**
	 * Sends refId in the path and the cancel data in the body, so a cancel needs both.
	 */
	@POST("bookings/{refId}/cancel")
	suspend fun cancelBooking(
		@Path("refId") refId: String,
		@Body cancelIdRequest: NgpCancelBookingRequest,
	): CancelBookingResponse

	@POST("bookings/generate-route")
	suspend fun getPolyLine(@Body request: PolyLineRequest): PolyLineResponse

	@POST("bookings/persist-google-fare")
	suspend fun saveGoogleFare(
		@Body getBookingFareRequest: NgpPersistGoogleFareRequest,
	): NgpPersistGoogleFareDetailResponse

	/**
	 * isStructured is a non-null Boolean, so the structured query parameter is always sent, as
	 * either true or false.
	 */
	@POST("bookings/fare")
	suspend fun getBookingFare(
		@Body getBookingFareRequest: NgpGetBookingFareRequest,
		@Query("structured") isStructured: Boolean,
	): NgpGetBookingFareResponse

	@POST("bookings/possible-vehicle")
	suspend fun getPossibleVehicleType(
		@Body getBookingFareRequest: NgpPossibleVehicleTypeRequest,
	): NgpPossibleVehicleTypeResponse
}

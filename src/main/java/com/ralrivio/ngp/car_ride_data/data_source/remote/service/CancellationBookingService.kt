/*
 * Defines the Retrofit calls used once a booking exists: reading its detail, payment info and
 * receipts, checking and carrying out a cancellation, and reading, checking out and paying
 * outstanding or additional fees, plus one call that creates a booking. Each method suspends and
 * returns the parsed body directly. Retrofit throws on a non-2xx status, so callers must catch it.
 * Only preCancel wraps its body in ApiResponse; the others return their own response types or
 * GenericResponse. Every path is relative, so it resolves against the base URL of the Retrofit
 * instance that builds this interface.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.ChargeAdditionalFeeRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCancelBookingRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCreateBookingRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.OutstandingFeePaymentRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.PaymentModificationRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.BookingPaymentInfoResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.CancelBookingResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.ChargeAdditionalFeeResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.EReceiptResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpActiveBookingsResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpBookingDetailResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.OutstandingFeeCheckoutResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.OutstandingFeePayResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.OutstandingFeesResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.PreCancellationResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.ProfileCancellationQuotaResponse
import com.ralrivio.ngp.core_network.model.ApiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CancellationBookingService {

    /**
     * month and year default to null, and Retrofit drops null query parameters. A call with only
     * refId therefore requests bookings/{refId} with no query string, while passing both appends
     * month and year.
     */
    @GET("pdcp/booking-trips/v1.3/bookings/{refId}")
    suspend fun bookingDetail(
        @Path(value = "refId") refId: String,
        @Query(value = "month") month: Int? = null,
        @Query(value = "year") year: Int? = null
    ): NgpBookingDetailResponse

    /**
     * This is a read-only GET on the same refId that cancelBooking posts to. Nothing here makes
     * callers run it before cancelling.
     */
    @GET("pdcp/booking-trips/v1.3/bookings/{refId}/pre-cancel")
    suspend fun preCancel(
        @Path(value = "refId") refId: String
    ): ApiResponse<PreCancellationResponse>

    /**
     * The booking is chosen by refId in the path, and the cancellation details travel in the JSON
     * body.
     */
    @POST("pdcp/booking-trips/v1.3/bookings/{refId}/cancel")
    suspend fun cancelBooking(
        @Path(value = "refId") refId: String,
        @Body request: NgpCancelBookingRequest,
    ): CancelBookingResponse

    @GET("pdcp/booking-trips/v1.3/bookings/active-bookings")
    suspend fun getActiveBookings(): NgpActiveBookingsResponse

    /**
     * A null paymentMode leaves the filter out of the URL entirely.
     */
    @GET("pdcp/booking-trips/v1.3/bookings/outstanding-fees")
    suspend fun getOutstandingFees(
        @Query(value = "paymentMode") paymentMode: String? = null
    ): OutstandingFeesResponse

    @POST("pdcp/booking-trips/v1.3/outstanding-fees/pay")
    suspend fun payOutstandingFees(
        @Body request: OutstandingFeePaymentRequest
    ): OutstandingFeePayResponse

    @POST("pdcp/booking-trips/v1.3/payment-modification")
    suspend fun paymentModification(
        @Body request: PaymentModificationRequest
    ): GenericResponse

    @GET("pdcp/profiles/v1.3/cancellation/quota")
    suspend fun getProfileCancellationQuota(): ProfileCancellationQuotaResponse

    /**
     * A list query is sent as repeated keys, so listOf("a", "b") becomes ?feeIds=a&feeIds=b. The
     * empty default adds no feeIds parameter at all.
     */
    @GET("pdcp/booking-trips/v1.3/outstanding-fees/checkout")
    suspend fun getOutstandingFeesCheckout(
        @Query(value = "feeIds") feeIds: List<String> = emptyList(),
    ): OutstandingFeeCheckoutResponse

    @POST("pdcp/booking-trips/v1.3/additional-fees/charge")
    suspend fun chargeAdditionalFees(
        @Body request: ChargeAdditionalFeeRequest
    ): ChargeAdditionalFeeResponse

    @POST("pdcp/booking-trips/v1.3/bookings")
    suspend fun createBooking(
        @Body request: NgpCreateBookingRequest
    ): GenericResponse

    @GET("pdcp/booking-trips/v1.3/bookings/{refId}/receipt")
    suspend fun eReceiptDetail(
        @Path(value = "refId") refId: String,
        @Query(value = "month") month: Int? = null,
        @Query(value = "year") year: Int? = null
    ): EReceiptResponse

    /**
     * This uses the same receipt path as eReceiptDetail, but as a POST keyed by jobNo rather than
     * refId. Null month or year is omitted in the same way.
     */
    @POST("pdcp/booking-trips/v1.3/bookings/{jobNo}/receipt")
    suspend fun sendEReceipt(
        @Path(value = "jobNo") jobNo: String,
        @Query(value = "month") month: Int? = null,
        @Query(value = "year") year: Int? = null
    ): GenericResponse

    @GET("pdcp/booking-trips/v1.3/bookings/{refId}/payment-info")
    suspend fun getBookingPaymentInfo(
        @Path(value = "refId") refId: String
    ): BookingPaymentInfoResponse

    /**
     * This returns OutstandingFeeCheckoutResponse, the same type as getOutstandingFeesCheckout, so
     * a fee receipt and a checkout are parsed into one model.
     */
    @GET("pdcp/booking-trips/v1.3/outstanding-fees/{refId}/receipt")
    suspend fun getOutstandingFeeReceipt(
        @Path(value = "refId") refId: String
    ): OutstandingFeeCheckoutResponse
}

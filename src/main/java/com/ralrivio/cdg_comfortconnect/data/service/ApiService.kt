/*
 * Retrofit turns each declaration into an HTTP call. Functions declared without a return type only
 * signal success, and a failing response reaches the caller as an exception. A session is opened
 * with startCharter, and the later session calls name it by its reference id: in the path for
 * add-ons and promo codes, but in a BookingId header for the fleet calls. Only startCharter and
 * submitBookingSession carry the TimeZone header.
 */
package com.ralrivio.cdg_comfortconnect.data.service

import com.ralrivio.cdg_comfortconnect.data.api.request.addons.SaveAddOnsRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.addons.SaveFleetsRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.booking.cancel.CancelBookingRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.booking.submit.SubmitBookingSessionRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.StartCharterRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.promo.ApplyPromoRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.promo.RemovePromoRequest
import com.ralrivio.cdg_comfortconnect.data.api.response.addon.GetAddOnsResponse
import com.ralrivio.cdg_comfortconnect.data.api.response.booking.GetDetailResponse
import com.ralrivio.cdg_comfortconnect.data.api.response.booking.ListBookingsResponse
import com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get.GetSessionResponse
import com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.start.StartBookingSessionResponse
import com.ralrivio.cdg_comfortconnect.data.api.response.config.GetConfigDetailResponse
import com.ralrivio.cdg_comfortconnect.data.api.response.config.PolicyResponse
import com.ralrivio.cdg_comfortconnect.data.api.response.fleets.GetFleetsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The bus-charter backend (EV_RETROFIT's base URL): the booking session the form builds up step by step
 * (trip, buses, add-ons, promo code, submission with the card), the charter configuration and policies, and
 * the customer's bookings. The repositories know it as ComfortService, CcService, MiscService, FleetsApi,
 * ConfigApi and BookingApi.
 */
interface ApiService {

    // --- booking session
    @POST("charter/sessions")
    suspend fun startCharter(
        @Body body: StartCharterRequest,
        @Header("TimeZone") timezone: String,
    ): StartBookingSessionResponse

    /**
     * Reads the session back by the reference id it was given.
     */
    @GET("charter/sessions/{referenceId}")
    suspend fun getSession(@Path("referenceId") referenceId: String): GetSessionResponse

    @GET("charter/sessions/{referenceId}/addons")
    suspend fun getAddons(@Path("referenceId") referenceId: String): GetAddOnsResponse

    /**
     * Sends the add-on selection as a list of id and quantity pairs, the shape toAddOnRequests
     * builds.
     */
    @PUT("charter/sessions/{referenceId}/addons")
    suspend fun updateAddOns(
        @Path("referenceId") referenceId: String,
        @Body addOns: List<SaveAddOnsRequest>,
    )

    /**
     * The fleet calls name the booking in a BookingId header instead of the path.
     */
    @GET("charter/fleets")
    suspend fun getFleets(@Header("BookingId") headerBookingId: String): GetFleetsResponse

    /**
     * Sends the chosen buses as fleet id and bus count pairs, as toSaveFleetsRequest builds them.
     */
    @PUT("charter/fleets")
    suspend fun saveFleets(
        @Header("BookingId") headerBookingId: String,
        @Body details: List<SaveFleetsRequest>,
    )

    /**
     * Applying a code sends it in the body alongside the service type.
     */
    @POST("charter/sessions/{referenceId}/promo")
    suspend fun applyPromoCode(@Path("referenceId") referenceId: String, @Body body: ApplyPromoRequest)

    /**
     * Removal is a POST to a sub-path rather than an HTTP DELETE, and it carries a body like
     * applying does.
     */
    @POST("charter/sessions/{referenceId}/promo/remove")
    suspend fun removePromoCode(@Path("referenceId") referenceId: String, @Body body: RemovePromoRequest)

    /**
     * No reference id appears in the path or headers of this call.
     */
    @POST("charter/sessions/submit")
    suspend fun submitBookingSession(
        @Header("TimeZone") timezone: String,
        @Body body: SubmitBookingSessionRequest,
    )

    // --- configuration
    @GET("charter/configs/{configName}")
    suspend fun getConfigDetails(@Path("configName") configName: String): GetConfigDetailResponse

    /**
     * The policy kind is passed as the PolicyType query parameter.
     */
    @GET("charter/policies")
    suspend fun getPolicy(@Query("PolicyType") policyType: String): PolicyResponse

    // --- bookings
    @GET("charter/bookings")
    suspend fun listBookings(): ListBookingsResponse

    /**
     * Booking ids travel as strings in the path.
     */
    @GET("charter/bookings/{bookingId}")
    suspend fun getBookingDetail(@Path("bookingId") bookingId: String): GetDetailResponse

    /**
     * Cancelling is a POST with a body, not a DELETE.
     */
    @POST("charter/bookings/{bookingId}/cancel")
    suspend fun cancelBooking(
        @Path("bookingId") bookingId: String,
        @Body request: CancelBookingRequest,
    )
}

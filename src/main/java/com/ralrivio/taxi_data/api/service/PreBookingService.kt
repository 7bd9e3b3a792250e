/*
 * Declares the Retrofit endpoints used before a booking: three fare quotes, a vehicle count near a
 * point, and a call that stores fare details. Every call is a form-encoded POST, so each @Field
 * argument becomes a key-value pair in the request body, and Retrofit leaves out any field whose
 * argument is null. The fare and count calls return RxJava Singles, while saveGoogleFare is a
 * suspend function that returns the parsed body directly. Coordinates and amounts are passed as
 * strings, so callers format them before calling.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.FareResponse
import com.ralrivio.taxi_data.api.response.GoogleFareDetailsResponse
import com.ralrivio.taxi_data.api.response.VehicleCountResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface PreBookingService {
    /**
     * Job type, pickup time, pickup reference, coordinates and vehTypeIDs are non-null and always
     * sent. The other fields are dropped when null, so a quote without a destination sends no
     * destAddr keys. voucherifyPromo defaults to false and is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("v4/getFare")
    fun getFareV4(
        @Field("jobType") jobType: String,
        @Field("advPickupTime") advPickupTime: String,
        @Field("pickupAddrRef") pickupAddrRef: String,
        @Field("pickupAddrLat") pickupAddrLat: String,
        @Field("pickupAddrLng") pickupAddrLng: String,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("destAddrLat") destAddrLat: String?,
        @Field("destAddrLng") destAddrLng: String?,
        @Field("vehTypeIDs") vehTypeIDs: String,
        @Field("promoCode") promoCode: String?,
        @Field("cabRewardsAmt") cabRewardsAmt: String?,
        @Field("intermediateAddressRef") intermediateAddressRef: String?,
        @Field("insuranceActivated") insuranceActivated: String?,
        @Field("freeInsurance") freeInsurance: String?,
        @Field("userEligibility") userEligibility: String?,
        @Field("paymentMode") paymentMode: String?,
        @Field("deepLinkId") deepLinkId: String?,
        @Field("voucherifyPromo") voucherifyPromo: Boolean = false
    ): Single<FareResponse>

    /**
     * Takes the same parameters as getFareV4 and differs only in its path, so a field change must
     * be copied to all three fare methods to keep them aligned.
     */
    @FormUrlEncoded
    @POST("v5/getFare")
    fun getFareV5(
        @Field("jobType") jobType: String,
        @Field("advPickupTime") advPickupTime: String,
        @Field("pickupAddrRef") pickupAddrRef: String,
        @Field("pickupAddrLat") pickupAddrLat: String,
        @Field("pickupAddrLng") pickupAddrLng: String,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("destAddrLat") destAddrLat: String?,
        @Field("destAddrLng") destAddrLng: String?,
        @Field("vehTypeIDs") vehTypeIDs: String,
        @Field("promoCode") promoCode: String?,
        @Field("cabRewardsAmt") cabRewardsAmt: String?,
        @Field("intermediateAddressRef") intermediateAddressRef: String?,
        @Field("insuranceActivated") insuranceActivated: String?,
        @Field("freeInsurance") freeInsurance: String?,
        @Field("userEligibility") userEligibility: String?,
        @Field("paymentMode") paymentMode: String?,
        @Field("deepLinkId") deepLinkId: String?,
        @Field("voucherifyPromo") voucherifyPromo: Boolean = false
    ): Single<FareResponse>

    /**
     * Same fields again, posted to v6/getFare. Callers choose the version by the method they call,
     * and all three return FareResponse.
     */
    @FormUrlEncoded
    @POST("v6/getFare")
    fun getFareV6(
        @Field("jobType") jobType: String,
        @Field("advPickupTime") advPickupTime: String,
        @Field("pickupAddrRef") pickupAddrRef: String,
        @Field("pickupAddrLat") pickupAddrLat: String,
        @Field("pickupAddrLng") pickupAddrLng: String,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("destAddrLat") destAddrLat: String?,
        @Field("destAddrLng") destAddrLng: String?,
        @Field("vehTypeIDs") vehTypeIDs: String,
        @Field("promoCode") promoCode: String?,
        @Field("cabRewardsAmt") cabRewardsAmt: String?,
        @Field("intermediateAddressRef") intermediateAddressRef: String?,
        @Field("insuranceActivated") insuranceActivated: String?,
        @Field("freeInsurance") freeInsurance: String?,
        @Field("userEligibility") userEligibility: String?,
        @Field("paymentMode") paymentMode: String?,
        @Field("deepLinkId") deepLinkId: String?,
        @Field("voucherifyPromo") voucherifyPromo: Boolean = false
    ): Single<FareResponse>

    /**
     * Both coordinates are required and go out as plain strings.
     */
    @FormUrlEncoded
    @POST("v3/getVehicleCount")
    fun getVehicleCount(
        @Field("lat") lat: String,
        @Field("lng") lng: String
    ): Single<VehicleCountResponse>

    /**
     * All thirteen fields are non-null, so every key is always present in the body. Because it is
     * suspend, this must run in a coroutine, and a failed HTTP status is thrown as an exception
     * rather than signalled through a Single.
     */
    @FormUrlEncoded
    @POST("v3/persistGoogleFareDetails")
    suspend fun saveGoogleFare(
        @Field("clientId") clientId: String,
        @Field("etaSeconds") etaSeconds: String,
        @Field("fareCurrency") fareCurrency: String,
        @Field("fareLow") fareLow: String,
        @Field("fareHigh") fareHigh: String,
        @Field("fareMultiplier") fareMultiplier: String,
        @Field("productId") productId: String,
        @Field("pickupLat") pickupLat: String,
        @Field("pickupLong") pickupLong: String,
        @Field("destLat") destLat: String,
        @Field("destLong") destLong: String,
        @Field("pickupAddressRef") pickupAddressRef: String,
        @Field("destAddressRef") destAddressRef: String,
    ): GoogleFareDetailsResponse
}

/*
 * Declares the Retrofit endpoints for CabCharge cards: retrieving a card, removing one and
 * pre-authorising a trip. Each call posts form-encoded fields and returns an RxJava Single that
 * carries either a CabChargeCardResponse or a GenericResponse.
 */
package com.ralrivio.payment.data.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.payment.data.remote.response.cabcharge.CabChargeCardResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface CabChargeService {

    /**
     * Both references are non-null, so both fields are always in the form body.
     */
    @POST("v3/retrieveCard")
    @FormUrlEncoded
    fun retrieveCard(
        @Field("cardRegRef") cardRegRef: String,
        @Field("existingCardRegRef") existingCardRegRef: String
    ): Single<CabChargeCardResponse>

    @POST("v3/removeCard")
    @FormUrlEncoded
    fun removeCard(
        @Field("cardRegRef") cardRegRef: String,
    ): Single<GenericResponse>

    @POST("v3/preAuth")
    @FormUrlEncoded
    fun preAuth(
        @Field("cardRegRef") cardRegRef: String,
        @Field("refID") refID: String,
        @Field("pickupAddrRef") pickupAddrRef: String?,
        @Field("pickupAddrLat") pickupAddrLat: String?,
        @Field("pickupAddrLng") pickupAddrLng: String?,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("destAddrLat") destAddrLat: String?,
        @Field("destAddrLng") destAddrLng: String?,
        @Field("advPickupTime") advPickupTime: String?,
        @Field("fareType") fareType: String?,
        @Field("jobType") jobType: String,
        @Field("vehTypeID") vehTypeID: Int?,
        @Field("hasTripReason") hasTripReason: Boolean?,
        @Field("preauthAmt") preauthAmt: String?,
        @Field("paymentMode") paymentMode: Int
    ): Single<GenericResponse>
}

/*
 * Declares two form-encoded Cabcharge calls: a pre-authorisation that carries trip details, and a
 * card lookup. Each argument is sent as its own form field, named by the annotation rather than by
 * the Kotlin parameter.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpCabchargeCardResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NgpCabChargeService {
    /**
     * Only the first three String fields are required. Retrofit leaves each nullable field out of
     * the form when it is null. Numbers and Booleans are sent as their text, so a preauthAmt of
     * 12.5 goes as 12.5 and hasTripReason true goes as true.
     */
    @FormUrlEncoded
    @POST(value = "cabcharge/preauth")
    suspend fun preAuth(
        @Field("deviceUDID") deviceUDID: String,
        @Field("cardRegRef") cardRegRef: String,
        @Field("refID") refID: String,
        @Field("pickupAddrRef") pickupAddrRef: String?,
        @Field("pickupAddrLat") pickupAddrLat: Double?,
        @Field("pickupAddrLng") pickupAddrLng: Double?,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("destAddrLat") destAddrLat: Double?,
        @Field("destAddrLng") destAddrLng: Double?,
        @Field("vehTypeID") vehTypeID: Int?,
        @Field("hasTripReason") hasTripReason: Boolean?,
        @Field("jobType") jobType: String?,
        @Field("advPickupTime") advPickupTime: String?,
        @Field("fareType") fareType: String?,
        @Field("preauthAmt") preauthAmt: Double?,
        @Field("newPreauthCalc") newPreauthCalc: String?
    ): GenericResponse

    /**
     * When existingCardRegRef is null it is omitted, so the form carries only cardRegRef.
     */
    @FormUrlEncoded
    @POST(value = "cabcharge/card")
    suspend fun retrieveCard(
        @Field("cardRegRef") cardRegRef: String,
        @Field("existingCardRegRef") existingCardRegRef: String?
    ): NgpCabchargeCardResponse
}

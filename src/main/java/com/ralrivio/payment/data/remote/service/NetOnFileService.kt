/*
 * Declares the Retrofit endpoints for registering a NOF token and for checking and getting NOF
 * funds. Every call starts with the same five fields (accessToken, countryCode, mobile, deviceUDID
 * and deviceType), followed by an Int paymentMode and cardRegRef, and then adds fields of its own.
 * No parameter is nullable, so every field is always posted.
 */
package com.ralrivio.payment.data.remote.service

import com.ralrivio.payment.data.remote.response.nof.CheckNOFFundResponse
import com.ralrivio.payment.data.remote.response.nof.GetNofFundResponse
import com.ralrivio.payment.data.remote.response.nof.RegisterNofResponse
import io.reactivex.a
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface NetOnFileService {

    /**
     * Uses the v3 path, while both fund calls use v4. netsData is passed through as an opaque
     * string.
     */
    @POST("v3/registerNOFToken")
    @FormUrlEncoded
    fun registerNofToken(
        @Field("accessToken") accessToken: String,
        @Field("countryCode") countryCode: String,
        @Field("mobile") mobile: String,
        @Field("deviceUDID") deviceUDID: String,
        @Field("deviceType") deviceType: String,
        @Field("paymentMode") paymentMode: Int,
        @Field("cardRegRef") cardRegRef: String,
        @Field("netsData") netsData: String
    ): a<RegisterNofResponse>

    /**
     * The fare travels as the string fareInCents, whereas getNofFund takes fareType and fareAmt.
     * The three insurance flags are strings here as well, so callers must format them before the
     * call.
     */
    @POST("v4/checkNOFFund")
    @FormUrlEncoded
    fun checkNOFFund(
        @Field("accessToken") accessToken: String,
        @Field("countryCode") countryCode: String,
        @Field("mobile") mobile: String,
        @Field("deviceUDID") deviceUDID: String,
        @Field("deviceType") deviceType: String,
        @Field("paymentMode") paymentMode: Int,
        @Field("cardRegRef") cardRegRef: String,
        @Field("refID") refID: String,
        @Field("fareInCents") fareInCents: String,
        @Field("netsData") netsData: String,
        @Field("insuranceActivated") insuranceActivated: String,
        @Field("freeInsurance") freeInsurance: String,
        @Field("userEligibility") userEligibility: String
    ): Single<CheckNOFFundResponse>

    /**
     * This returns a, while checkNOFFund returns Single, so callers handle different wrapper types.
     */
    @POST("v4/getNOFFund")
    @FormUrlEncoded
    fun getNofFund(
        @Field("accessToken") accessToken: String,
        @Field("countryCode") countryCode: String,
        @Field("mobile") mobile: String,
        @Field("deviceUDID") deviceUDID: String,
        @Field("deviceType") deviceType: String,
        @Field("paymentMode") paymentMode: Int,
        @Field("cardRegRef") cardRegRef: String,
        @Field("refID") refID: String,
        @Field("fareType") fareType: String,
        @Field("fareAmt") fareAmt: String,
        @Field("insuranceActivated") insuranceActivated: String,
        @Field("freeInsurance") freeInsurance: String,
        @Field("userEligibility") userEligibility: String
    ): a<GetNofFundResponse>
}

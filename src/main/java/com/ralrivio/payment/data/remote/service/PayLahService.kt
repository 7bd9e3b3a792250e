/*
 * Declares the Retrofit endpoints for PayLah: starting PayLah EC, reading its status and
 * pre-authorising an amount. Each call leads with the same identity fields, and none of its
 * parameters is nullable, so every field is always posted. Unlike the NOF service, paymentMode is
 * a String here. Only initPayLahEC returns Single; the other two return a.
 */
package com.ralrivio.payment.data.remote.service

import com.ralrivio.payment.data.remote.response.paylah.PayLahECStatusResponse
import com.ralrivio.payment.data.remote.response.paylah.PayLahPreAuthResponse
import com.ralrivio.payment.data.remote.response.paylah.PayLahResponse
import io.reactivex.a
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface PayLahService {

    /**
     * Adds cdgDeepLink and payLahMobile after cardRegRef. payLahMobile is a field separate from
     * mobile, so the two numbers may differ.
     */
    @POST("v3/initPayLahEC")
    @FormUrlEncoded
    fun initPayLahEC(
        @Field("accessToken") accessToken: String,
        @Field("countryCode") countryCode: String,
        @Field("mobile") mobile: String,
        @Field("deviceUDID") deviceUDID: String,
        @Field("deviceType") deviceType: String,
        @Field("paymentMode") paymentMode: String,
        @Field("cardRegRef") cardRegRef: String,
        @Field("cdgDeepLink") cdgDeepLink: String,
        @Field("payLahMobile") payLahMobile: String
    ): Single<PayLahResponse>

    @POST("v3/getPayLahECStatus")
    @FormUrlEncoded
    fun payLahECStatus(
        @Field("accessToken") accessToken: String,
        @Field("countryCode") countryCode: String,
        @Field("mobile") mobile: String,
        @Field("deviceUDID") deviceUDID: String,
        @Field("deviceType") deviceType: String,
        @Field("paymentMode") paymentMode: String,
        @Field("cardRegRef") cardRegRef: String
    ): a<PayLahECStatusResponse>

    /**
     * The only v4 path here. amt, bookingRefNum and pdtId are all strings, so the caller formats
     * the amount before the call, and the three insurance flags follow as strings.
     */
    @POST("v4/preauthPaylah")
    @FormUrlEncoded
    fun payLahPreAuth(
        @Field("accessToken") accessToken: String,
        @Field("countryCode") countryCode: String,
        @Field("mobile") mobile: String,
        @Field("deviceUDID") deviceUDID: String,
        @Field("deviceType") deviceType: String,
        @Field("paymentMode") paymentMode: String,
        @Field("cardRegRef") cardRegRef: String,
        @Field("amt") amt: String,
        @Field("bookingRefNum") bookingRefNum: String,
        @Field("pdtId") pdtId: String,
        @Field("insuranceActivated") insuranceActivated: String,
        @Field("freeInsurance") freeInsurance: String,
        @Field("userEligibility") userEligibility: String
    ): a<PayLahPreAuthResponse>
}

/*
 * Declares two form-encoded promo calls, one listing available codes and one verifying a single
 * code. Both take the job type and optional address references, and null arguments are left out of
 * the body.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.PromotionListResponse
import com.ralrivio.taxi_data.api.response.VerifyPromoCodeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface PromoService {
    /**
     * Only jobType is required. paymentMode is an Int here, unlike the String in verifyPromoCode,
     * and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("v3/getPromoCodes")
    fun getPubliclyAvailablePromoCodes(
        @Field("jobType") jobType: String,
        @Field("pickupAddrRef") pickupAddrRef: String?,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("paymentMode") paymentMode: Int?,
        @Field("intermediateAddressRef") intermediateAddressRef: String?,
    ): Single<PromotionListResponse>

    /**
     * jobType, fareType and promoCode are always sent. advPickupTime may be null and is then
     * omitted.
     */
    @FormUrlEncoded
    @POST("v3/verifyPromoCode")
    fun verifyPromoCode(
        @Field("jobType") jobType: String,
        @Field("fareType") fareType: String,
        @Field("advPickupTime") advPickupTime: String?,
        @Field("promoCode") promoCode: String,
        @Field("pickupAddrRef") pickupAddrRef: String?,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("paymentMode") paymentMode: String?,
        @Field("intermediateAddressRef") intermediateAddressRef: String?,
    ): Single<VerifyPromoCodeResponse>
}

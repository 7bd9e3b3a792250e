/*
 * One suspend form POST that checks a payment mode and card before pre-authorisation; it omits
 * maskedCardNo when null and throws on HTTP errors.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.core.data.network.GenericResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PaymentService {
    @POST("v1/validateBlacklistBeforePreAuth")
    @FormUrlEncoded
    suspend fun validatePayment(
        @Field("paymentMode") paymentMode: Int,
        @Field("maskedCardNo") maskedCardNo: String?
    ): GenericResponse
}

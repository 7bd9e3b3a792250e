/*
 * Declares Retrofit suspend endpoints for listing the available payment methods and for deleting a
 * saved card.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.ngp.core_util.data_source.remote.response.BaseSuccessResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpPaymentMethodsResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface NgpPaymentService {
    @GET("payment-methods/available")
    suspend fun getPaymentMethodList(): NgpPaymentMethodsResponse

    /**
     * The cardRegRef argument fills the {cardRegRef} path segment, and the reply is parsed as a
     * BaseSuccessResponse.
     */
    @DELETE("payment-methods/card/{cardRegRef}")
    suspend fun removeCard(
        @Path("cardRegRef") cardRegRef: String,
    ): BaseSuccessResponse
}

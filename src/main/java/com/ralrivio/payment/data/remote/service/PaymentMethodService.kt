/*
 * Declares one Retrofit GET that lists payment methods. When app keeps its null default, Retrofit
 * omits the query parameter.
 */
package com.ralrivio.payment.data.remote.service

import com.ralrivio.payment.data.remote.response.paymentmethod.PaymentMethodResponse
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface PaymentMethodService {

    @GET("v3/getListPaymentMethod")
    fun getPaymentMethod(
        @Query("app") app: String? = null
    ): Single<PaymentMethodResponse>
}

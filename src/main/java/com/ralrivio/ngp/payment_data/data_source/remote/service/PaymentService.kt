/*
 * Declares the general payment-method endpoints, mixing query-string GETs, a path-based DELETE and
 * body-carrying POSTs. Each listing call has a v1.5 form and a v1.6 form named for Google Pay,
 * with the same signature and response type. The caller chooses the endpoint only by which method
 * it calls.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.payment_data.data_source.remote.request.GooglePayPreauthRequest
import com.ralrivio.ngp.payment_data.data_source.remote.request.GooglePayRequestRequest
import com.ralrivio.ngp.payment_data.data_source.remote.request.SynchronizePaymentsRequest
import com.ralrivio.ngp.payment_data.data_source.remote.request.UpdateDefaultPaymentMethodRequest
import com.ralrivio.ngp.payment_data.data_source.remote.response.GooglePayRequestResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpPaymentMethodsResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.PaymentResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentService {

    /**
     * isZigBiz is sent under the query name isZigbiz. app defaults to null, and Retrofit then
     * leaves it out of the URL; for example, false with no app gives ?isZigbiz=false.
     */
    @GET("v1.5/payment-methods/available")
    suspend fun getPaymentMethodList(
        @Query("isZigbiz") isZigBiz: Boolean,
        @Query("app") app: String? = null
    ): NgpPaymentMethodsResponse

    @GET("v1.6/payment-methods/available")
    suspend fun getPaymentMethodListForGooglePay(
        @Query("isZigbiz") isZigBiz: Boolean,
        @Query("app") app: String? = null
    ): NgpPaymentMethodsResponse

    /**
     * Parses a bare JSON array of added methods rather than a wrapper object.
     */
    @GET("v1.5/payment-methods/added")
    suspend fun getAddedPaymentList(): List<PaymentResponse>

    @GET("v1.6/payment-methods/added")
    suspend fun getAddedPaymentListForGooglePay(): List<PaymentResponse>

    /**
     * Retrofit URL-encodes cardRegRef into the path segment, so a slash or space in the value
     * cannot split the path.
     */
    @DELETE("v1.3/payment-methods/card/{cardRegRef}")
    suspend fun removeCard(
        @Path("cardRegRef") cardRegRef: String
    ): GenericResponse

    /**
     * Posts a serialized request body; like the other POSTs here, an HTTP error status surfaces as
     * an exception.
     */
    @POST("v1.4/payment-methods/device-trust")
    suspend fun synchronizePayments(
        @Body request: SynchronizePaymentsRequest
    ): GenericResponse

    @POST("v1.6/googlepay/request")
    suspend fun requestGooglePay(
        @Body request: GooglePayRequestRequest
    ): GooglePayRequestResponse

    @POST("v1.6/googlepay/preauth")
    suspend fun preauthGooglePay(
        @Body request: GooglePayPreauthRequest
    ): GenericResponse

    @POST("v1.4/payment-methods/default")
    suspend fun updateDefaultPaymentMethod(
        @Body request: UpdateDefaultPaymentMethodRequest
    ): GenericResponse
}

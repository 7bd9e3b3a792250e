/*
 * Declares Retrofit endpoints under one versioned payment path: four pre-authorisation calls for
 * different payment types and two NOF fund calls. Most send form-encoded maps that the caller
 * builds. The ZigBiz call sends a serialized request body instead.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.payment_data.data_source.remote.request.ZigBizPreAuthRequest
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpNOFFundResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CancellationPaymentService {

    @FormUrlEncoded
    @POST("pmtdcp/payment/v1.3/cof/preauth")
    suspend fun preAuthCOF(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): GenericResponse

    @FormUrlEncoded
    @POST("pmtdcp/payment/v1.3/cabcharge/preauth")
    suspend fun preAuthCabCharge(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): GenericResponse

    @FormUrlEncoded
    @POST("pmtdcp/payment/v1.3/paylah/preauth")
    suspend fun preAuthPayLah(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): GenericResponse

    /**
     * Both fund calls parse into the same NgpNOFFundResponse.
     */
    @FormUrlEncoded
    @POST("pmtdcp/payment/v1.3/nof/get-fund")
    suspend fun getFund(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): NgpNOFFundResponse

    @FormUrlEncoded
    @POST("pmtdcp/payment/v1.3/nof/check-fund")
    suspend fun checkFundNOF(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): NgpNOFFundResponse

    @POST("pmtdcp/payment/v1.3/zigbiz/preauth")
    suspend fun preAuthZigBiz(@Body request: ZigBizPreAuthRequest): GenericResponse
}

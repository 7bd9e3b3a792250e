/*
 * Declares two form-encoded PayLah calls, one that starts an EC flow and one that fetches its
 * status. Both are keyed by cardRegRef and sit on different API versions.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpPaylahECStatusResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NgpPayLahService {

    /**
     * The Kotlin parameter paylahMobile is sent under the field name payLahMobile, with a capital
     * L.
     */
    @FormUrlEncoded
    @POST(value = "v1.3/paylah/ec-init")
    suspend fun initPaylahEC(
        @Field("cardRegRef") cardRegRef: String,
        @Field("payLahMobile") paylahMobile: String,
        @Field("cdgDeepLink") cdgDeepLink: String
    ): GenericResponse

    @FormUrlEncoded
    @POST(value = "v1.4/paylah/ec-status")
    suspend fun paylahECStatus(
        @Field("cardRegRef") cardRegRef: String
    ): NgpPaylahECStatusResponse
}

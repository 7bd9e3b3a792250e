/*
 * Declares two calls. getSingpassDetails form-posts a required authCode and state pair, and
 * deRegisterSingpass takes no arguments.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.response.SingpassDetailsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface SingpassService {
    @FormUrlEncoded
    @POST("v1/getSingpassDetails")
    fun getSingpassDetails(
        @Field("authCode") authCode: String,
        @Field("state") state: String
    ): Single<SingpassDetailsResponse>

    @POST("v1/deRegisterSingpass")
    fun deRegisterSingpass(): Single<GenericResponse>
}

/*
 * Declares the promo HTTP endpoints as a Retrofit interface. Each suspend function maps to one GET
 * or POST request, taking its path, query or JSON body from its parameters. The reply is decoded
 * into the response type the function declares.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.service

import com.ralrivio.core.data.client.ExceptionsMapper
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.VerifyPromoExceptionMapper
import com.ralrivio.ngp.promo_data.data_source.remote.request.PromoRecommendationRequest
import com.ralrivio.ngp.promo_data.data_source.remote.request.VerifyPromoCodeRequest
import com.ralrivio.ngp.promo_data.data_source.remote.response.PromoCodeListResponse
import com.ralrivio.ngp.promo_data.data_source.remote.response.PromoRecommendationResponse
import com.ralrivio.ngp.promo_data.data_source.remote.response.VerifyPromoCodeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * getPubliclyAvailablePromoCodes sends every params entry as a query parameter, plus
 * bookingChannel, which defaults to ANDROID unless a caller passes another value as searchText.
 */
interface PromoService {



    /**
     * bookingRef is substituted into the path, and the nullable return type lets an empty body
     * come back as null.
     */
    @GET("promos/transactions/{bookingRef}/status")
    suspend fun checkPromoReturn(
        @Path("bookingRef") bookingRef: String): GenericResponse?



    @GET("promos")
    suspend fun getPubliclyAvailablePromoCodes(
        @QueryMap params: Map<String, String>,
        @Query("bookingChannel") searchText: String = "ANDROID"
        ): PromoCodeListResponse?


    @POST("promos/recommendation")
    suspend fun getPromoRecommendation(
        @Body request: PromoRecommendationRequest
    ): PromoRecommendationResponse

    /**
     * Only this endpoint names an exception mapper, VerifyPromoExceptionMapper, through the
     * ExceptionsMapper annotation.
     */
    @POST("promos/verify")
    @ExceptionsMapper(VerifyPromoExceptionMapper::class)
    suspend fun verifyPromoCode(
        @Body request: VerifyPromoCodeRequest
    ): VerifyPromoCodeResponse

}

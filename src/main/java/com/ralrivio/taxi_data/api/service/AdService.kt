/*
 * Describes two Retrofit calls for ad banners, both returning RxJava Single: a GET that fetches
 * the banner list and a form POST that reports an impression count for one ad.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.response.AdsBannerListResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import io.reactivex.Single

interface AdService {
    @GET("v3/advBanner")
    fun getAds(): Single<AdsBannerListResponse>

    @FormUrlEncoded
    @POST("v3/increaseAdvImpression")
    fun increaseAdsImpression(
        @Field("type") type: String,
        @Field("adsID") id: String,
        @Field("count") count: Int
    ): Single<GenericResponse>
}

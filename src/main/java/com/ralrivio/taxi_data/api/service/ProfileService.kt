/*
 * Declares two form-encoded Retrofit POST calls that return RxJava Singles; each sends its
 * arguments as form fields and emits the parsed GenericResponse.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.core.data.network.GenericResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

/** The legacy profile calls: the device's push token and sign-out. */
interface ProfileService {
    /**
     * phoneType may be null, and Retrofit leaves a null form field out of the body.
     */
    @POST("v4/profile/pushToken")
    @FormUrlEncoded
    fun updatePushToken(@Field("token") token: String, @Field("phoneType") phoneType: String?): Single<GenericResponse>

    @POST("v4/logout")
    @FormUrlEncoded
    fun logout(@Field("countryCode") countryCode: String, @Field("mobileNumber") mobileNumber: String): Single<GenericResponse>
}

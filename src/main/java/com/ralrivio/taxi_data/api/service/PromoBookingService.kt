/*
 * Exposes one form-encoded POST that sends a refID to v3/showPromoCodeReturn and parses the reply
 * as GenericResponse.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.core.data.network.GenericResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface PromoBookingService {
    @FormUrlEncoded
    @POST("v3/showPromoCodeReturn")
    fun checkPromoReturn(@Field("refID") refID: String): Single<GenericResponse>
}

/*
 * Declares one form-encoded call that registers a NETS token for a card reference. It sends
 * netsData as a single opaque field, together with device and user identifiers.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpNETSRegisterTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NgpNetOnFileService {
    /**
     * All six parameters are non-null, so every field is always present in the form body.
     */
    @FormUrlEncoded
    @POST(value = "v1.4/nof/register-token")
    suspend fun registerNofToken(
        @Field("deviceUDID") deviceUDID: String,
        @Field("cardRegRef") cardRegRef: String,
        @Field("netsData") netsData: String,
        @Field("countryCode") countryCode: String,
        @Field("mobile") mobile: String,
        @Field("deviceType") deviceType: String
    ): NgpNETSRegisterTokenResponse
}

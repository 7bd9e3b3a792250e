/*
 * Declares the card-on-file calls: a GET for the available methods and two form-encoded POSTs for
 * tokenization. Both POSTs parse into NgpCOFTokenizationResponse, so a caller handles their
 * replies the same way. The GET sends its identifiers as headers, while the POSTs send them as
 * form fields.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpCOFPaymentMethodsResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpCOFTokenizationResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface NgpCreditCardService {

    /**
     * All four identifiers travel as HTTP headers, not query parameters, and none of them may be
     * null.
     */
    @GET("v1.3/cof/payment-methods-available")
    suspend fun getPaymentMethodCOF(
        @Header(value = "deviceUDID") deviceUDID: String,
        @Header(value = "countryCode") countryCode: String,
        @Header(value = "mobile") mobile: String,
        @Header(value = "deviceType") deviceType: String
    ) : NgpCOFPaymentMethodsResponse

    /**
     * countryCode and mobile default to null and are then left out of the form body. The card
     * values are sent exactly as passed in; nothing here encrypts them.
     */
    @FormUrlEncoded
    @POST(value = "v1.4/cof/tokenization")
    suspend fun retrieveCard(
        @Field("cardRegRef") cardRegRef: String,
        @Field("holderName") holderName: String,
        @Field("encryptedCardNumber") encryptedCardNumber: String,
        @Field("encryptedMonth") encryptedMonth: String,
        @Field("encryptedYear") encryptedYear: String,
        @Field("encryptedSecurityCode") encryptedSecurityCode: String,
        @Field("deviceType") deviceType: String,
        @Field("deviceUDID") deviceUDID: String,
        @Field("countryCode") countryCode: String? = null,
        @Field("mobile") mobile: String? = null
    ): NgpCOFTokenizationResponse

    /**
     * threeDSResponse, redirectMD and redirectPaRes are nullable, and each is omitted when null. A
     * call can therefore carry any subset of them alongside the seven required fields.
     */
    @FormUrlEncoded
    @POST(value = "v1.4/cof/tokenization/response")
    suspend fun getPaymentCOFDetail(
        @Field("countryCode") countryCode: String,
        @Field("deviceType") deviceType: String,
        @Field("deviceUDID") deviceUDID: String,
        @Field("mobile") mobile: String,
        @Field("cardRegRef") cardRegRef: String,
        @Field("paymentData") paymentData: String,
        @Field("actionType") actionType: String,
        @Field("threeDSResponse") threeDSResponse: String?,
        @Field("redirectMD") redirectMD: String?,
        @Field("redirectPaRes") redirectPaRes: String?,
    ): NgpCOFTokenizationResponse
}

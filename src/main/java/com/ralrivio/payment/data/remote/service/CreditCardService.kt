/*
 * Declares the Retrofit endpoints for card-on-file payments: listing methods, fetching card
 * detail, tokenising encrypted card fields and pre-authorising a trip. The first three are suspend
 * functions that return the parsed body directly, so an HTTP error reaches the caller as a thrown
 * exception. preauth returns a Single instead, and its error goes to the subscriber.
 */
package com.ralrivio.payment.data.remote.service

import com.ralrivio.payment.data.remote.response.creditcard.CardResponse
import com.ralrivio.payment.data.remote.response.creditcard.PaymentMethodsCofResponse
import com.ralrivio.core.data.network.GenericResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface CreditCardService {

    /**
     * Takes no parameters and is not form-encoded, so it sends no fields.
     */
    @POST("v4/paymentMethodsCOF")
    suspend fun paymentMethodsCOF(): PaymentMethodsCofResponse

    /**
     * Null threeDSResponse, redirectMD or redirectPaRes values are dropped from the form. A call
     * with all three null sends only cardRegRef, paymentData and actionType.
     */
    @POST("v4/paymentCOFDetail")
    @FormUrlEncoded
    suspend fun paymentCOFDetail(
        @Field("cardRegRef") cardRegRef: String,
        @Field("paymentData") paymentData: String,
        @Field("actionType") actionType: String,
        @Field("threeDSResponse") threeDSResponse: String?,
        @Field("redirectMD") redirectMD: String?,
        @Field("redirectPaRes") redirectPaRes: String?
    ): CardResponse

    /**
     * Posts to cofTokenization. The card number, month, year and security code are
     * already-encrypted strings and are sent as given, next to the plain holderName.
     */
    @POST("v4/cofTokenization")
    @FormUrlEncoded
    suspend fun retrieveCard(
        @Field("cardRegRef") cardRegRef: String,
        @Field("holderName") holderName: String,
        @Field("encryptedCardNumber") encryptedCardNumber: String,
        @Field("encryptedMonth") encryptedMonth: String,
        @Field("encryptedYear") encryptedYear: String,
        @Field("encryptedSecurityCode") encryptedSecurityCode: String
    ): CardResponse

    /**
     * Unlike the other methods here, this is not suspend and returns Single. The insurance flags
     * travel as strings.
     */
    @POST("v4/COFPreAuth")
    @FormUrlEncoded
    fun preauth(
        @Field("cardRegRef") cardRegRef: String,
        @Field("refID") refID: String,
        @Field("fareType") fareType: String?,
        @Field("preauthAmt") preauthAmt: String?,
        @Field("paymentMode") paymentMode: Int,
        @Field("pickupAddrRef") pickupAddrRef: String?,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("insuranceActivated") insuranceActivated: String,
        @Field("freeInsurance") freeInsurance: String,
        @Field("userEligibility") userEligibility: String
    ): Single<GenericResponse>

}

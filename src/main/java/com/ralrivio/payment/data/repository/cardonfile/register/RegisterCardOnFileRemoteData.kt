/*
 * Sends card registration requests through the NGP credit card service and maps each service
 * response through CreditCardServiceMapper into card or payment-method responses. Every request
 * carries the platform "ANDROID", the device UDID, and the verified country code and mobile number
 * from auth prefs. Each call switches to the injected dispatcher, so callers can use any coroutine
 * context.
 */
package com.ralrivio.payment.data.repository.cardonfile.register

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpCreditCardService
import com.ralrivio.payment.data.mapper.ngp_mapper.CreditCardServiceMapper
import com.ralrivio.payment.data.remote.response.creditcard.CardResponse
import com.ralrivio.payment.data.remote.response.creditcard.PaymentMethodsCofResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Remote data for register card on file flow: calls NGP credit card data source.
 */
internal class RegisterCardOnFileRemoteData(
    private val ngpCreditCardService: NgpCreditCardService,
    private val deviceUDID: String,
    private val authPref: AuthPrefs,
    private val dispatcher: CoroutineDispatcher,
) : RegisterCardOnFileDataContract.Remote {

    override suspend fun getPaymentMethods(): PaymentMethodsCofResponse = withContext(
        context = dispatcher
    ) {
        // The verified country code and mobile number are read from auth prefs on each call, so a
        // request uses whatever values are stored at that moment.
        val response = ngpCreditCardService.getPaymentMethodCOF(
            deviceUDID,
            authPref.verifiedCountryCode,
            authPref.verifiedMobileNumber,
            "ANDROID",
        )
        return@withContext CreditCardServiceMapper.toPaymentMethodsCofResponse(response)
    }

    override suspend fun retrieveCard(
        cardRegRef: String,
        holderName: String,
        encryptedCardNumber: String,
        encryptedMonth: String,
        encryptedYear: String,
        encryptedSecurityCode: String,
    ): CardResponse = withContext(
        context = dispatcher
    ) {
        // Arguments are passed by position, and nearly all are strings, so a wrong order would
        // still compile but send fields in the wrong slots. This order also differs from the other
        // two service calls.
        val response = ngpCreditCardService.retrieveCard(
            cardRegRef, holderName, encryptedCardNumber, encryptedMonth, encryptedYear, encryptedSecurityCode,
            "ANDROID",
            deviceUDID,
            authPref.verifiedCountryCode,
            authPref.verifiedMobileNumber
        )
        return@withContext CreditCardServiceMapper.toCardResponse(response)
    }

    override suspend fun getPaymentCofDetail(
        cardRegRef: String,
        paymentData: String,
        actionType: String,
        threeDSResponse: String?,
        redirectMD: String?,
        redirectPaRes: String?,
    ): CardResponse = withContext(
        context = dispatcher
    ) {
        // Here the shared identity fields come first, in yet another order. The nullable 3DS and
        // redirect values are passed through unchanged.
        val response = ngpCreditCardService.getPaymentCOFDetail(
            authPref.verifiedCountryCode, "ANDROID", deviceUDID, authPref.verifiedMobileNumber,
            cardRegRef, paymentData, actionType, threeDSResponse, redirectMD, redirectPaRes,
        )
        return@withContext CreditCardServiceMapper.toCardResponse(response)
    }
}

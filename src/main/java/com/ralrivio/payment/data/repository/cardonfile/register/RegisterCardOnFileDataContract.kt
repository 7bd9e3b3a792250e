package com.ralrivio.payment.data.repository.cardonfile.register

import com.adyen.checkout.components.core.PaymentMethod
import com.ralrivio.payment.data.remote.response.creditcard.CardResponse
import com.ralrivio.payment.data.remote.response.creditcard.PaymentMethodsCofResponse

/**
 * The register flow is split into local storage for the chosen payment method and remote calls.
 * Repository repeats Remote, with getPaymentMethods exposed as getPaymentMethods2.
 */
internal interface RegisterCardOnFileDataContract {
    interface Local {
        suspend fun getPaymentMethod(): PaymentMethod?

        suspend fun savePaymentMethod(paymentMethod: PaymentMethod?)
    }

    interface Remote {
        suspend fun getPaymentMethods(): PaymentMethodsCofResponse

        /**
         * The card fields arrive already encrypted. Remote passes them through unchanged alongside
         * the registration reference.
         */
        suspend fun retrieveCard(
            cardRegRef: String?,
            holderName: String?,
            encryptedCardNumber: String?,
            encryptedMonth: String?,
            encryptedYear: String?,
            encryptedSecurityCode: String?,
        ): CardResponse

        /**
         * Completes a registration with the payment data and action result. It returns the same
         * CardResponse shape as retrieveCard.
         */
        suspend fun getPaymentCofDetail(
            cardRegRef: String?,
            paymentData: String?,
            actionType: String?,
            threeDSResponse: String?,
            redirectMD: String?,
            redirectPaRes: String?,
        ): CardResponse
    }

    interface Repository {
        suspend fun getPaymentMethods2(): PaymentMethodsCofResponse

        suspend fun retrieveCard(
            cardRegRef: String?,
            holderName: String?,
            encryptedCardNumber: String?,
            encryptedMonth: String?,
            encryptedYear: String?,
            encryptedSecurityCode: String?,
        ): CardResponse

        suspend fun getPaymentCofDetail(
            cardRegRef: String?,
            paymentData: String?,
            actionType: String?,
            threeDSResponse: String?,
            redirectMD: String?,
            redirectPaRes: String?,
        ): CardResponse
    }
}

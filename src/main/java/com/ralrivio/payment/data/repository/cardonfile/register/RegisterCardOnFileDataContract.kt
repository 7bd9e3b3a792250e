/*
 * Declares the three layers of card registration. Local keeps the chosen payment method. Remote
 * calls the card service and returns raw card responses. Repository combines them into a card
 * entity paired with an optional follow-up action.
 */
package com.ralrivio.payment.data.repository.cardonfile.register

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.ralrivio.payment.data.remote.response.creditcard.CardResponse
import com.ralrivio.payment.data.remote.response.creditcard.PaymentMethodsCofResponse

/**
 * The register flow is split into local storage for the chosen payment method and remote calls.
 * Repository gives the chosen card method and maps the remote card responses to a card and its action.
 */
interface RegisterCardOnFileDataContract {
    interface Local {
        suspend fun getPaymentMethod(): PaymentMethod?

        suspend fun savePaymentMethod(paymentMethod: PaymentMethod?)
    }

    interface Remote {
        suspend fun getPaymentMethods(): PaymentMethodsCofResponse

        /**
         * Sends the holder name and the encrypted card number, expiry month, expiry year and
         * security code under one registration reference.
         */
        suspend fun retrieveCard(
            cardRegRef: String,
            holderName: String,
            encryptedCardNumber: String,
            encryptedMonth: String,
            encryptedYear: String,
            encryptedSecurityCode: String,
        ): CardResponse

        /**
         * Continues a registration after an action by sending paymentData, the action type and
         * whichever of the 3DS response or redirect MD and PaRes values apply. Any of these three
         * may be null.
         */
        suspend fun getPaymentCofDetail(
            cardRegRef: String,
            paymentData: String,
            actionType: String,
            threeDSResponse: String?,
            redirectMD: String?,
            redirectPaRes: String?,
        ): CardResponse
    }

    interface Repository {
        suspend fun getPaymentMethod(): PaymentMethod?

        suspend fun retrieveCardOnFile(
            cardRegRef: String,
            holderName: String,
            encryptedCardNumber: String,
            encryptedMonth: String,
            encryptedYear: String,
            encryptedSecurityCode: String,
        ): Pair<CreditCardEntity, Action?>

        /**
         * Returns the same pair shape as retrieveCardOnFile. Because the Action is nullable,
         * callers must handle a result with no follow-up action.
         */
        suspend fun paymentCOFDetail(
            cardRegRef: String,
            paymentData: String,
            actionType: String,
            threeDSResponse: String?,
            redirectMD: String?,
            redirectPaRes: String?,
        ): Pair<CreditCardEntity, Action?>
    }
}

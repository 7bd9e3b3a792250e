/*
 * Adapts card-on-file replies from the payment service to the app's credit card response models.
 * Tokenization results are normalized field by field, while the payment method list is copied
 * across without changes.
 */
package com.ralrivio.payment.data.mapper.ngp_mapper

import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpCOFPaymentMethodsResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpCOFTokenizationResponse
import com.ralrivio.payment.data.remote.response.creditcard.CardResponse
import com.ralrivio.payment.data.remote.response.creditcard.PaymentMethodsCofResponse

object CreditCardServiceMapper {
    /**
     * A missing response code becomes -1 and missing text fields become "". The bank name and
     * code are never filled from this response.
     */
    fun toCardResponse(response: NgpCOFTokenizationResponse): CardResponse {
        // action is the one field here copied without any default, and the bank fields are set to
        // null rather than read.
        return CardResponse(
            responseCode = response.responseCode ?: -1,
            message = response.message.orEmpty(),
            maskedCardNo = response.maskCardNo.orEmpty(),
            cardRegRef = response.cardRegRef.orEmpty(),
            expMonth = response.expMonth.orEmpty(),
            expYear = response.expYear.orEmpty(),
            cardHolderName = response.cardHolderName.orEmpty(),
            cardType = response.cardType.orEmpty(),
            bankName = null,
            bankCode = null,
            action = response.action
        )
    }

    /**
     * Copies responseCode, message and data with no defaults applied, unlike toCardResponse, so
     * whatever the service returned reaches PaymentMethodsCofResponse as it is.
     */
    fun toPaymentMethodsCofResponse(response: NgpCOFPaymentMethodsResponse): PaymentMethodsCofResponse {
        return PaymentMethodsCofResponse(
            responseCode = response.responseCode,
            message = response.message,
            data = response.data
        )
    }
}

/*
 * Moshi-generated adapter decodes a card payment result; only success is required, and payment,
 * message, errors and the Adyen response stay null when absent.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.model.taxi.payment.Payment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayWithCardResponse(
        val success: Boolean,
        val payment: Payment? = null,
        val message: String? = null,
        val name: String? = null,
        val code: String? = null,
        val errors: PaymentError? = null,
        val adyenResponse: AdyenResponse? = null
)

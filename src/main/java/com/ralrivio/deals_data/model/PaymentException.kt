/*
 * Signals a payment failure as an IOException, optionally carrying the CartPaymentErrorResponse
 * error.
 */
package com.ralrivio.deals_data.model

import com.ralrivio.deals_data.api.response.CartPaymentErrorResponse
import java.io.IOException

class PaymentException(
    val error: CartPaymentErrorResponse.Error? = null,
) : IOException()

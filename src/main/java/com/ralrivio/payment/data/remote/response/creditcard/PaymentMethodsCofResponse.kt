/*
 * Pairs a response code and message with a raw JSON payload that callers read themselves.
 */
package com.ralrivio.payment.data.remote.response.creditcard

import com.google.gson.JsonObject

data class PaymentMethodsCofResponse(
    val responseCode: Int = -1,
    val message: String,
    val data: JsonObject?
)

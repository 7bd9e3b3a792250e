/*
 * Holds a status code, message and optional raw JSON payload.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.JsonElement

data class PaymentMethodsCofResponse(
    val responseCode: Int = -1,
    val message: String,
    val data: JsonElement?
)

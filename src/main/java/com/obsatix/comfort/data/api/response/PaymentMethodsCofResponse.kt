/*
 * Holds a reply whose data payload stays an untyped JsonElement.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.JsonElement

/**
 * responseCode defaults to -1 when Kotlin code omits it.
 */
data class PaymentMethodsCofResponse(
    val responseCode: Int = -1,
    val message: String,
    val data: JsonElement?,
)

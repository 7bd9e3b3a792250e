/*
 * Holds a payment method's brand and type as two required strings, read from JSON keys with the
 * same names.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethod(
    @Json(name = "brand") val brand: String,
    @Json(name = "type") val type: String,
) : CommonData()

/*
 * Moshi request body holding a single nullable cardRegRef string.
 */
package com.ralrivio.deals_data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPaymentRequest(
    @Json(name = "cardRegRef") val cardRegRef: String?
)

/*
 * Request body for applying a promo code: a required Promocode string plus a required Service.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.promo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyPromoRequest(
    @Json(name = "Promocode") val promocode: String,
    @Json(name = "Service") val service: Service
)

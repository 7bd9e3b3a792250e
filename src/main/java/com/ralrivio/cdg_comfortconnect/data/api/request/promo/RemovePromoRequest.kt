/*
 * Request body carrying only a required Service, written under the key Service.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.promo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemovePromoRequest(
    @Json(name = "Service") val service: Service
)

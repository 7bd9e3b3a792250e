/*
 * Moshi request body with dealId, quantity and metadata, each of which may be null or absent.
 */
package com.ralrivio.deals_data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddItemToCartRequest(
    @Json(name = "dealId") val dealId: String?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "metadata") val metadata: String?
)

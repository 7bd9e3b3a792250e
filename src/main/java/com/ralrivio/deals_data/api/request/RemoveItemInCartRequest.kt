/*
 * Moshi request body holding a single nullable dealId string.
 */
package com.ralrivio.deals_data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveItemInCartRequest(
    @Json(name = "dealId") val dealId: String?
)

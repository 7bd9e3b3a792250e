/*
 * Holds one deal item with quantity, total, flags, metadata and a remarks list of arbitrary JSON
 * values; the nested deal is the only property declared non-nullable.
 */
package com.ralrivio.deals_data.api.response.deal

import com.ralrivio.deals_data.api.response.DealDetailResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealItemResponse(
    @Json(name = "dealId") val dealId: String?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "deal") val deal: DealDetailResponse,
    @Json(name = "remarks") val remarks: List<Any?>?,
    @Json(name = "total") val total: Double?,
    @Json(name = "active") val active: Boolean?,
    @Json(name = "metadata") val metadata: String?
)

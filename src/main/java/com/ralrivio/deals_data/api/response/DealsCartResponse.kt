/*
 * Holds one cart read from JSON. Every property is nullable, so a key that is missing or null
 * yields null instead of a parse failure, and "_id" fills id.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DealsCartResponse(
    @Json(name = "userId") val userId: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "_id") val id: String?,
    @Json(name = "items") val items: List<DealItemResponse>?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
)

package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All fields are nullable, so a reply lacking any key still builds a cart.
 */
@bg5(generateAdapter = true)
data class DealsCartResponse(
    @xf5(name = "userId") val userId: String?,
    @xf5(name = "status") val status: String?,
    @xf5(name = "_id") val id: String?,
    @xf5(name = "items") val items: List<DealItemResponse>?,
    @xf5(name = "createdAt") val createdAt: String?,
    @xf5(name = "updatedAt") val updatedAt: String?,
)

package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a checkout result read from JSON: user id, status, items, subtotal, total and order id,
 * all nullable so absent keys become null; the JSON key _id fills orderId.
 */
@JsonClass(generateAdapter = true)
data class CheckoutResponse(
    @Json(name = "userId")
    val userId: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "items")
    val items: List<DealItemResponse>?,
    @Json(name = "subTotal")
    val subTotal: Double?,
    @Json(name = "total")
    val total: Double?,
    @Json(name = "_id")
    val orderId: String?,
)

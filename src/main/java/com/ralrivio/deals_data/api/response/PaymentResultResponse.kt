/*
 * Data class for a payment result parsed from JSON: order fields, purchased deal items, amounts,
 * earned points and the card used; every property is nullable so a missing key yields null.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.card.CardResponse
import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResultResponse(
    @Json(name = "_id") val _id: String?,
    @Json(name = "userId") val userId: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "orderNo") val orderNo: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "items") val items: List<DealItemResponse>?,
    @Json(name = "subTotal") val subTotal: Double?,
    @Json(name = "platformFee") val platformFee: Double?,
    @Json(name = "total") val total: Double?,
    @Json(name = "earnPoints") val earnPoints: Int?,
    @Json(name = "payment") val payment: Payment?
) {
    /**
     * Nested wrapper, so the card sits under a payment object in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Payment(
        @Json(name = "card") val card: CardResponse?
    )
}

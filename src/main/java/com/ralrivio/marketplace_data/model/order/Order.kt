/*
 * Serializable Moshi-mapped order whose id comes from the JSON key _id, plus a mapping from order
 * status to analytics screen names.
 */
package com.ralrivio.marketplace_data.model.order

import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "_id")
    val id: String,
    val merchantId: String? = null,
    val upcoming: Boolean,
    val userId: String,
    val source: MerchantSource,
    val detail: OrderDetails? = null,
    val loyaltyPoint: String? = null,

    ) : Serializable


/**
 * QUEUED, DELETED and DRAFT yield null, and CONFIRMED and READY share one name; with no else
 * branch, a new status must be handled here to compile.
 */
fun OrderStatus.toAnalyticsScreenName(): String? {
    return when (this) {
        OrderStatus.PENDING -> "Order Pending"
        OrderStatus.QUEUED,
        OrderStatus.DELETED,
        OrderStatus.DRAFT -> {
            null
        }
        OrderStatus.PREPARING -> "Order Preparing"
        OrderStatus.CONFIRMED,
        OrderStatus.READY -> "Order Confirmed"
        OrderStatus.COMPLETED -> "Order Completed"
        OrderStatus.CANCELLED -> "Order Canceled"
        OrderStatus.SCHEDULED -> "Order Scheduled"
    }
}

package com.ralrivio.marketplace_data.local.entity

import com.ralrivio.marketplace_data.model.order.OrderByOutletType

/**
 * draft and test both default to true, and orders defaults to an empty list.
 */
data class OrderDetailsSnapshotEntity(
    val id: Long,
    val outlet: String,
    val draft: Boolean = true,
    val test: Boolean = true,
    val type: OrderByOutletType,
    val fulfillmentTime: Long,
    val orders: List<OrderDetailsSnapShot> = arrayListOf(),
)

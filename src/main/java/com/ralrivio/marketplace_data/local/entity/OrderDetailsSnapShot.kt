/*
 * Holds one order's id, store, outlet type, items, special request, total and subtotal. Lists of
 * these are JSON-encoded by the OrderByOutletTypeConverters adapter.
 */
package com.ralrivio.marketplace_data.local.entity

import com.ralrivio.marketplace_data.model.order.OrderByOutletType
import com.ralrivio.marketplace_data.model.order.OrderItem

data class OrderDetailsSnapShot(
    val id: Long,
    val store: String,
    val type: OrderByOutletType,
    val items: List<OrderItem>,
    val specialRequest: String,
    val total: Double,
    val subTotal: Double
)

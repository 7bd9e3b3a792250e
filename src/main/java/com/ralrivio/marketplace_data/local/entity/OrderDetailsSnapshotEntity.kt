/*
 * Room row for one saved order snapshot, keyed by a caller-chosen id; Room can store the orders
 * list only through a registered type converter.
 */
package com.ralrivio.marketplace_data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.ralrivio.marketplace_data.model.order.OrderByOutletType

@Entity(tableName = "order_details_table")
data class OrderDetailsSnapshotEntity(
    @PrimaryKey val id: Long,
    val outlet: String,
    val draft: Boolean = true,
    val test: Boolean = true,
    val type: OrderByOutletType,
    val fulfillmentTime: Long,
    val orders: List<OrderDetailsSnapShot> = arrayListOf(),
)

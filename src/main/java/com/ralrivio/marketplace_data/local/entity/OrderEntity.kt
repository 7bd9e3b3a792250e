/*
 * Room row for a marketplace order, with order info and menu kept as plain strings and an id that
 * Room assigns on insert while it is 0.
 */
package com.ralrivio.marketplace_data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "marketplace_order_table")
data class OrderEntity(
    val merchantId: String,
    val storeId: String,
    val orderInfo: String,
    val menuList: String,
    val merchantName: String,
    val userId: String,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
) {
    // menuList is left out of the string form
    override fun toString(): String {
        // The id is left out as well, so rows that differ only by id print the same.
        return "OrderEntity(merchantId='$merchantId', storeId='$storeId', orderInfo='$orderInfo', " +
            "merchantName='$merchantName', userId='$userId')"
    }
}

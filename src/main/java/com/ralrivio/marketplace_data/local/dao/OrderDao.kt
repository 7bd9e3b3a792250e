/*
 * Stores orders by serialising the OrderInfo and its cart menu list to JSON columns of an
 * OrderEntity. It rebuilds them later by parsing both columns back. saveOrderInfo and
 * loadOrderInfoList share the two companion adapters, so the JSON written by one is the JSON read
 * by the other.
 */
package com.ralrivio.marketplace_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.marketplace_data.local.entity.OrderEntity
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.ralrivio.core.util.extension.moshi
import java.util.Calendar

@Dao
abstract class OrderDao {

    /**
     * Rows come back newest id first. For each row the order JSON is parsed, and the menu JSON
     * becomes selectedMenuList, or an empty list if it parses to null. A row whose order JSON
     * parses to null is skipped. Every returned OrderInfo is flagged as read from the database.
     */
    fun loadOrderInfoList(): List<OrderInfo> {
        val list = mutableListOf<OrderInfo>()
        for (order in getOrders()) {
            val orderInfo = adapter.fromJson(order.orderInfo)?.apply {
                selectedMenuList = menuListAdapter.fromJson(order.menuList)?.toMutableList() ?: arrayListOf()
            }
            orderInfo?.isRetrievedFromDB = true
            orderInfo?.let(list::add)
        }
        return list
    }

    @Query("SELECT * FROM marketplace_order_table ORDER BY id DESC")
    abstract fun getOrders(): List<OrderEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOrder(order: OrderEntity)

    @Query("DELETE FROM marketplace_order_table")
    abstract fun clear()

    /**
     * Before saving, each cart item with createdAt 0 gets a copy stamped with the current time, so
     * the caller's list is left untouched. For example, [A(createdAt=0), B(createdAt=500)] is
     * stored as [A(createdAt=now), B(createdAt=500)].
     */
    open fun saveOrderInfo(orderInfo: OrderInfo, cartList: List<MarketPlaceMenu>){

        val updatedList = mutableListOf<MarketPlaceMenu>()

        for (item in cartList) {
            if (item.createdAt == 0L) {
                val updatedItem = item.copy(createdAt = Calendar.getInstance().timeInMillis)
                updatedList.add(updatedItem)
            } else {
                updatedList.add(item)
            }
        }

        insertOrder(
            OrderEntity(
                merchantId = orderInfo.merchantId,
                storeId = orderInfo.storeId,
                orderInfo = adapter.toJson(orderInfo),
                menuList = menuListAdapter.toJson(updatedList),
                merchantName = orderInfo.merchantName,
                userId = orderInfo.userID
            )
        )
    }

    companion object {
        /**
         * This adapter uses its own Moshi instance with KotlinJsonAdapterFactory, while the menu
         * list adapter uses the shared moshi instance.
         */
        val adapter: JsonAdapter<OrderInfo> = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(OrderInfo::class.java)

        /**
         * Declaring MutableList with MarketPlaceMenu as the element type lets Moshi encode and
         * decode the whole cart as one JSON array.
         */
        val menuListAdapter: JsonAdapter<List<MarketPlaceMenu>> = moshi
            .adapter(
                Types.newParameterizedType(
                    MutableList::class.java, MarketPlaceMenu::class.java
                )
            )
    }
}

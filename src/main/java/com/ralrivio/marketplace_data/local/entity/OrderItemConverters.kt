/*
 * Converts lists of OrderItem to and from JSON text using one shared Moshi adapter; these methods
 * lack the @TypeConverter mark, so callers invoke them directly.
 */
package com.ralrivio.marketplace_data.local.entity

import com.ralrivio.marketplace_data.model.order.OrderItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import java.io.IOException

object OrderItemConverters {
    val orderItemConvertersAdapter: JsonAdapter<List<OrderItem>> = MoshiProvider.get()
        .adapter<List<OrderItem>>(Types.newParameterizedType(MutableList::class.java, OrderItem::class.java))

    fun fromArrayList(list: List<OrderItem>?): String {
        return orderItemConvertersAdapter.toJson(list)
    }

    /**
     * Declared for Java callers because Moshi's fromJson can throw IOException; null input is
     * parsed as an empty string and a null result becomes an empty list.
     */
    @Throws(IOException::class)
    fun fromString(value: String?): List<OrderItem> {
        return orderItemConvertersAdapter.fromJson(value.orEmpty()).orEmpty()
    }
}

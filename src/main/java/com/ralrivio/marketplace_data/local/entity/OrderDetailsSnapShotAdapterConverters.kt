/*
 * Converts lists of OrderDetailsSnapShot to and from JSON text so Room can keep them in one
 * column, with both directions sharing one Moshi adapter built for a List type.
 */
package com.ralrivio.marketplace_data.local.entity

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object OrderDetailsSnapShotAdapterConverters {
    val orderDetailsSnapShotAdapter: JsonAdapter<List<OrderDetailsSnapShot>> = MoshiProvider.get()
        .adapter<List<OrderDetailsSnapShot>>(
            Types.newParameterizedType(
                MutableList::class.java,
                OrderDetailsSnapShot::class.java
            )
        )

    @TypeConverter
    fun fromArrayList(list: List<OrderDetailsSnapShot>?): String {
        return orderDetailsSnapShotAdapter.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String?): List<OrderDetailsSnapShot> {
        // A null column value is parsed as an empty string, and a null parse result is returned as
        // an empty list.
        return orderDetailsSnapShotAdapter.fromJson(value.orEmpty()).orEmpty()
    }
}

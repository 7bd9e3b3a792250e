/*
 * Room type converters that store OrderByOutletType as its enum name and read it back. The same
 * object also holds a Moshi adapter for lists of OrderDetailsSnapShot.
 */
package com.ralrivio.marketplace_data.local.entity

import androidx.room.TypeConverter
import com.ralrivio.marketplace_data.model.order.OrderByOutletType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.ralrivio.core.util.extension.moshi

object OrderByOutletTypeConverters {

    @TypeConverter
    fun fromArrayList(type: OrderByOutletType): String {
        return type.name
    }

    /**
     * Only the four known names map to their own value. Any other stored text, such as a removed
     * or renamed name, is read back as TAKE_AWAY instead of failing.
     */
    @TypeConverter
    fun fromString(value: String): OrderByOutletType {
        return when (value) {
            OrderByOutletType.DELIVERY.name -> OrderByOutletType.DELIVERY
            OrderByOutletType.TAKE_AWAY.name -> OrderByOutletType.TAKE_AWAY
            OrderByOutletType.DINE_IN.name -> OrderByOutletType.DINE_IN
            OrderByOutletType.TEST.name -> OrderByOutletType.TEST
            else -> OrderByOutletType.TAKE_AWAY
        }
    }

    /**
     * MutableList is used as the raw type with OrderDetailsSnapShot as its element, so the adapter
     * reads and writes a JSON array of snapshots.
     */
    val orderDetailsSnapShotAdapter: JsonAdapter<List<OrderDetailsSnapShot>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                OrderDetailsSnapShot::class.java
            )
        )
}

/*
 * Converts a ChildPointEntity list to and from a JSON array string through the shared core moshi
 * instance. Being provided, it must be handed to the Room builder.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.entity

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

@ProvidedTypeConverter
object ChildPointTypeConverterList {
    private val adapter: JsonAdapter<List<ChildPointEntity>> = moshi.adapter<List<ChildPointEntity>>(
        Types.newParameterizedType(List::class.java, ChildPointEntity::class.java)
    )

    @TypeConverter
    fun fromList(list: List<ChildPointEntity>?): String {
        return adapter.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String?): List<ChildPointEntity> {
        // A null list is written as JSON null, which reads back here as an empty list.
        return adapter.fromJson(value ?: "") ?: emptyList()
    }
}

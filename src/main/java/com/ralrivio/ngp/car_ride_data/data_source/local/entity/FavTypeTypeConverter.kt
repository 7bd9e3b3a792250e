/*
 * Stores FavType as its value string and reads it back through toFaveType, which also takes a null
 * column. Being provided, it must be given to the Room builder.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.entity

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.mapper.toFaveType

@ProvidedTypeConverter
object FavTypeTypeConverter {
    @TypeConverter
    fun fromString(value: String?): FavType {
        return value.toFaveType()
    }

    @TypeConverter
    fun toString(type: FavType): String? {
        return type.value
    }
}

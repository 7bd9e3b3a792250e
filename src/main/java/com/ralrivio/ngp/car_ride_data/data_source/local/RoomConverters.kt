package com.ralrivio.ngp.car_ride_data.data_source.local

import androidx.room.TypeConverter
import com.ralrivio.ngp.core_util.converter.StringListToStringConverter
import java.time.ZonedDateTime

/**
 * Room converters of the car ride database: date-times are stored as ISO-8601 text.
 */
class RoomConverterDateTime {
    @TypeConverter
    fun fromDateTime(value: ZonedDateTime?): String? = value?.toString()

    @TypeConverter
    fun toDateTime(value: String?): ZonedDateTime? = value?.let(ZonedDateTime::parse)
}

/**
 * String lists are stored as one comma-separated text.
 */
class RoomConverterStringList : StringListToStringConverter() {
    @TypeConverter
    fun fromStringList(value: List<String>?): String = fromStringListToString(value)

    @TypeConverter
    fun toStringList(value: String?): List<String> = fromStringToStringList(value)
}

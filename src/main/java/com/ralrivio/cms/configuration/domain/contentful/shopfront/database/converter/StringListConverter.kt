package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.converter

import androidx.room.TypeConverter
import com.ralrivio.ngp.core_util.converter.StringListToStringConverter

/**
 * String lists (the ride detail ads' media) are stored as one comma-separated text.
 */
internal class StringListConverter : StringListToStringConverter() {
    @TypeConverter
    fun encodeList(value: List<String>): String = fromStringListToString(value)

    @TypeConverter
    fun decodeList(value: String): List<String> = fromStringToStringList(value)
}

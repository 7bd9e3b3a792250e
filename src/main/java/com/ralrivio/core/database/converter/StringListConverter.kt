/*
 * Converts string lists to and from JSON text for Room columns through one Moshi adapter, built
 * once when the object is first used.
 */
package com.ralrivio.core.database.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.getMoshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.io.IOException

/**
 * A Room TypeConverter for [List<String>], using Moshi for JSON serialization/deserialization.
 */
object StringListConverter {
    private val adapter: JsonAdapter<List<String>> = getMoshi().adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java)
    )

    @TypeConverter
    fun fromList(list: List<String>): String {
        return adapter.toJson(list)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun toList(json: String): List<String> {
        // A JSON null from the adapter becomes an empty list, while malformed JSON throws
        // IOException.
        return adapter.fromJson(json) ?: emptyList()
    }
}

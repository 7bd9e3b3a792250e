/*
 * Room converters that store a list of strings as a Gson JSON array and decode it again. A null
 * column gives an empty list instead of null.
 */
package com.obsatix.comfort.data.local.entities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DriverNotesDescriptionTypeConverter {
    private val gson = Gson()

    @TypeConverter
    fun listToString(list: List<String>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<String> {
        if (data == null) {
            return emptyList()
        }

        // The anonymous TypeToken subclass keeps the generic List<String> type, which erasure
        // would otherwise drop.
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(data, listType)
    }
}

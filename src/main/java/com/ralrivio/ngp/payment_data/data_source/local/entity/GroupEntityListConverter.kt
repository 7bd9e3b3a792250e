/*
 * Room type converter that stores a list of GroupEntity as one JSON array string and parses it
 * back, turning a null column into an empty list.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class GroupEntityListConverter {
    private val gson = Gson()
    @TypeConverter
    fun listToString(list: List<GroupEntity>): String {
        val json: String = gson.toJson(list)
        return json
    }
    @TypeConverter
    fun stringToList(data: String?): List<GroupEntity> {
        if (data == null) {
            return emptyList()
        }
        // The TypeToken keeps the element type, so Gson builds GroupEntity objects rather than
        // generic maps for each array element.
        val listType: Type = object : TypeToken<List<GroupEntity>>() {}.type
        return gson.fromJson(data, listType)
    }
}

/*
 * Room type converter that stores a single GroupEntity as Gson JSON text and parses it back,
 * returning null for a null column.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class GroupEntityConverter {
    private val gson = Gson()
    @TypeConverter
    fun listToString(entity: GroupEntity?): String {
        // A null entity comes out as the JSON text null, which stringToList parses back to null,
        // so nulls still round-trip.
        val json: String = gson.toJson(entity)
        return json
    }
    @TypeConverter
    fun stringToList(data: String?): GroupEntity? {
        if (data == null) {
            return null
        }
        val listType: Type = object : TypeToken<GroupEntity>() {}.type
        return gson.fromJson(data, listType)
    }
}

/*
 * Lets Room keep a list of trip reasons in one text column by writing it as a Gson JSON array and
 * parsing it back.
 */
package com.ralrivio.taxi_data.local.entities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TripReasonTypeConverter {
    private val gson = Gson()

    @TypeConverter
    fun listToString(list: List<TripReasonEntity>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<TripReasonEntity> {
        // A null column reads as an empty list, not null.
        if (data == null) return ArrayList()

        // The TypeToken keeps the element type so Gson builds TripReasonEntity objects instead of
        // generic maps.
        val listType = object : TypeToken<List<TripReasonEntity>>() {}.type
        return gson.fromJson(data, listType)
    }
}

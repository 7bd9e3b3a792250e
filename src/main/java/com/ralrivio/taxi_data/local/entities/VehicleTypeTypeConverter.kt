/*
 * Room converter that stores a list of vehicle types as one Gson JSON string and rebuilds the list
 * when reading.
 */
package com.ralrivio.taxi_data.local.entities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class VehicleTypeTypeConverter {
    private val gson = Gson()

    @TypeConverter
    fun listToString(list: List<VehicleTypeEntity>): String {
        // Passing the list type makes Gson serialise by the declared element type rather than each
        // object's runtime class.
        return gson.toJson(list, object : TypeToken<List<VehicleTypeEntity>>() {}.type)
    }

    @TypeConverter
    fun stringToList(data: String?): List<VehicleTypeEntity> {
        // A null column yields an empty list.
        if (data == null) return ArrayList()

        val listType = object : TypeToken<List<VehicleTypeEntity>>() {}.type
        return gson.fromJson(data, listType)
    }
}

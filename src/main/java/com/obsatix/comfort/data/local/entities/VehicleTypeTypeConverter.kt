/*
 * Turns VehicleTypeEntity lists into Gson JSON text and back.
 */
package com.obsatix.comfort.data.local.entities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class VehicleTypeTypeConverter {
    private val gson = Gson()

    fun listToString(list: List<VehicleTypeEntity>): String {
        return gson.toJson(list)
    }

    fun stringToList(string: String?): List<VehicleTypeEntity> {
        // A null string becomes an empty list.
        if (string == null) return arrayListOf()
        val listType = object : TypeToken<MutableList<VehicleTypeEntity>>() {}.type
        // The TypeToken type makes Gson build VehicleTypeEntity items rather than maps.
        return gson.fromJson(string, listType)
    }
}

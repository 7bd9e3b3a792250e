/*
 * Turns TripReasonEntity lists into Gson JSON text and back.
 */
package com.obsatix.comfort.data.local.entities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TripReasonTypeConverter {
    private val gson = Gson()

    fun listToString(list: List<TripReasonEntity>): String {
        return gson.toJson(list)
    }

    fun stringToList(string: String?): List<TripReasonEntity> {
        // Null input gives an empty list without calling Gson.
        if (string == null) return arrayListOf()
        val listType = object : TypeToken<MutableList<TripReasonEntity>>() {}.type
        // The TypeToken keeps the element type for Gson.
        return gson.fromJson(string, listType)
    }
}

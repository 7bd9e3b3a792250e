/*
 * Turns a string list into Gson JSON text and back, treating null text as an empty list.
 */
package com.ralrivio.taxi_data.local.entities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DriverNotesDescriptionTypeConverter {
    private val gson = Gson()

    fun listToString(list: List<String>): String {
        return gson.toJson(list)
    }

    fun stringToList(data: String?): List<String> {
        if (data == null) {
            return emptyList()
        }
        // The anonymous TypeToken keeps the List<String> element type for Gson.
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(data, listType)
    }

}

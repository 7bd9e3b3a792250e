/*
 * Turns lists of rating categories into JSON text with Gson and back, so a list can be stored as a
 * single string.
 */
package com.obsatix.comfort.data.local.entities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RatingCategoriesConverter {
    private val gson = Gson()

    fun listToString(list: List<RatingCategoriesEntiry>): String {
        return gson.toJson(list)
    }

    fun stringToList(data: String?): List<RatingCategoriesEntiry> {
        // A null input returns an empty list without calling Gson.
        if (data == null) {
            return mutableListOf()
        }
        // TypeToken keeps the generic element type that erasure would otherwise lose.
        val listType = object : TypeToken<MutableList<RatingCategoriesEntiry>>() {}.type
        return gson.fromJson(data, listType)
    }
}

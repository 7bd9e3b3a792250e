/*
 * Converts a list of rating categories to JSON text and back with one shared Gson instance.
 */
package com.ralrivio.taxi_data.local.entities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RatingCategoriesConverter {
    private val gson = Gson()
    fun listToString(list: List<RatingCategoriesEntiry>): String = gson.toJson(list)
    fun stringToList(data: String?): MutableList<RatingCategoriesEntiry> {
        // Null input gives an empty mutable list rather than failing.
        if (data == null) {
            return mutableListOf()
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // RatingCategoriesEntiry objects.
        val listType = object : TypeToken<List<RatingCategoriesEntiry>>(){}.type
        return gson.fromJson(data, listType)
    }
}

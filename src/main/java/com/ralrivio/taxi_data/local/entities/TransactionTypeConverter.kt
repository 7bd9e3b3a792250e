/*
 * Converts lists of transactions to and from JSON text using Gson.
 */
package com.ralrivio.taxi_data.local.entities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TransactionTypeConverter {
    private val gson = Gson()

    fun listToString(list: List<Transaction>) : String {
        return gson.toJson(list)
    }

    fun stringToList(data: String?): List<Transaction>{
        // Null input yields an empty list.
        if (data == null) {
            return listOf()
        }
        // The TypeToken keeps the list's element type for Gson.
        val type = object : TypeToken<List<Transaction>>() {}.type
        return gson.fromJson(data,  type)
    }
}

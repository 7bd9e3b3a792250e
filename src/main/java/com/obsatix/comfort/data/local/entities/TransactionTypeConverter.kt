/*
 * Converts a Transaction list to Gson JSON text and back.
 */
package com.obsatix.comfort.data.local.entities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TransactionTypeConverter {
    private val gson = Gson()

    fun listToString(list: List<Transaction>): String {
        return gson.toJson(list)
    }

    fun stringToList(string: String?): List<Transaction> {
        if (string == null) return arrayListOf()
        // The TypeToken subclass keeps the element type, so Gson builds Transaction objects, not
        // maps.
        val listType = object : TypeToken<MutableList<Transaction>>() {}.type
        return gson.fromJson(string, listType)
    }
}

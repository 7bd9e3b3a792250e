/*
 * Turns payment method item lists into JSON text and back with Gson, so a list can be stored as
 * one string.
 */
package com.ralrivio.taxi_data.local.entities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PaymentMethodItemConverter {

    private val gson = Gson()

    fun listToString(list: List<PaymentMethodItemEntity>): String = gson.toJson(list)

    fun stringToList(data: String?): List<PaymentMethodItemEntity> {
        // A null string gives an empty list.
        if (data == null) return listOf()
        // The TypeToken keeps the element type, so Gson builds PaymentMethodItemEntity objects.
        val listType = object : TypeToken<List<PaymentMethodItemEntity>>() {}.type
        return gson.fromJson(data, listType)
    }
}

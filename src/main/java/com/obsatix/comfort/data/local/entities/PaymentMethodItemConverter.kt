/*
 * Room converter that stores the PaymentMethodItemEntity list as a Gson JSON string and restores
 * it.
 */
package com.obsatix.comfort.data.local.entities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PaymentMethodItemConverter {

    private val gson = Gson()

    @TypeConverter
    fun listToString(list: List<PaymentMethodItemEntity>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<PaymentMethodItemEntity> {
        // A null column yields an empty list, not null.
        if (data == null) {
            return arrayListOf()
        }
        // The TypeToken keeps the element type, so Gson builds items rather than generic maps.
        val listType = object : TypeToken<MutableList<PaymentMethodItemEntity>>() {}.type
        return gson.fromJson(data, listType)
    }
}

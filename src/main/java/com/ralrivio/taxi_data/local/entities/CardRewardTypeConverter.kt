/*
 * Room type converter that stores a CardRewardEntity as Gson JSON and reads it back, passing null
 * through unchanged both ways.
 */
package com.ralrivio.taxi_data.local.entities

import androidx.room.TypeConverter

import com.google.gson.Gson

class CardRewardTypeConverter {
    private val gson = Gson()
    @TypeConverter
    fun objectToString(card: CardRewardEntity?): String? {
        return card?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun stringToObject(data: String?): CardRewardEntity? {
        return data?.let { gson.fromJson(it, CardRewardEntity::class.java) }
    }
}

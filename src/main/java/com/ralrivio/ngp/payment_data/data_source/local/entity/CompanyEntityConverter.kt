/*
 * Room type converter that writes a CompanyEntity as Gson JSON text and reads it back; a null
 * value stays null in both directions.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import androidx.room.TypeConverter
import com.google.gson.Gson

class CompanyEntityConverter {
    private val gson = Gson()
    @TypeConverter
    fun objectToString(card: CompanyEntity?): String? = card?.let { gson.toJson(it) }
    @TypeConverter
    fun stringToObject(data: String?): CompanyEntity? = data?.let { gson.fromJson(it, CompanyEntity::class.java) }
}

/*
 * Stores a list of FareStructureEntity as JSON text in a Room column and parses it back, never
 * handing null to the caller.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.common_data.data_source.local.db.entities.FareStructureEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object FareStructureTypeConverterList {
    private val adapter: JsonAdapter<List<FareStructureEntity>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, FareStructureEntity::class.java))

    @TypeConverter
    fun fromArrayList(list: List<FareStructureEntity>?): String {
        // A null list is not checked here and goes straight to the adapter.
        return adapter.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String?): List<FareStructureEntity> {
        return try {
            value?.ifBlank { null }?.let { adapter.fromJson(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure is printed and recorded in Crashlytics, and the null that follows
            // becomes emptyList(), so a bad row does not throw out of the converter.
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: emptyList()
    }
}

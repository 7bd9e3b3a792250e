/*
 * Writes a list of VehicleTypeEntity to a Room column as a JSON array and parses it back, so reads
 * always yield a list, empty on failure.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.common_data.data_source.local.db.entities.VehicleTypeEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object VehicleTypeTypeConverterList {
    private val adapter: JsonAdapter<List<VehicleTypeEntity>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, VehicleTypeEntity::class.java))

    /**
     * A null list reaches the adapter as is, with no empty-string shortcut.
     */
    @TypeConverter
    fun fromArrayList(list: List<VehicleTypeEntity>?): String = adapter.toJson(list)

    @TypeConverter
    fun fromString(value: String?): List<VehicleTypeEntity> {
        return try {
            // For null input the adapter gets "", and exceptions are caught so the caller sees
            // emptyList() instead.
            adapter.fromJson(value ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: emptyList()
    }
}

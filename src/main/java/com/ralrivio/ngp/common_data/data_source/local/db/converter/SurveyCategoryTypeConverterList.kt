/*
 * Serialises a list of SurveyCategoryEntity to a JSON array string for Room and back, defaulting
 * to an empty list on null, bad or JSON-null input.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SurveyCategoryEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object SurveyCategoryTypeConverterList {

    /**
     * Built once and reused; MutableList::class.java yields java.util.List, so it handles arrays
     * of SurveyCategoryEntity.
     */
    private val adapter: JsonAdapter<List<SurveyCategoryEntity>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, SurveyCategoryEntity::class.java))

    @TypeConverter
    fun fromArrayList(list: List<SurveyCategoryEntity>?): String = adapter.toJson(list)

    @TypeConverter
    fun fromString(value: String?): List<SurveyCategoryEntity> {
        return try {
            // A null value becomes "" before parsing, and any exception from the adapter is caught
            // below.
            adapter.fromJson(value ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: emptyList()
    }
}

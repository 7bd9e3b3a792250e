/*
 * Lets Room persist a list of TripReasonEntity as a JSON array in one column and read it back,
 * with any failure giving an empty list.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.common_data.data_source.local.db.entities.TripReasonEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object TripReasonTypeConverterList {
    private val adapter: JsonAdapter<List<TripReasonEntity>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, TripReasonEntity::class.java))

    @TypeConverter
    fun fromArrayList(list: List<TripReasonEntity>?): String = adapter.toJson(list)

    @TypeConverter
    fun fromString(value: String?): List<TripReasonEntity> {
        return try {
            // Null is replaced by "" rather than checked for blankness, and any throw lands in the
            // catch below.
            adapter.fromJson(value ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: emptyList()
    }
}

/*
 * Converts a list of RatingCategoriesEntity to and from a JSON array string for a Room column, and
 * falls back to an empty list whenever reading goes wrong.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.common_data.data_source.local.db.entities.RatingCategoriesEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object RatingCategoriesConverterList {
    private val adapter: JsonAdapter<List<RatingCategoriesEntity>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, RatingCategoriesEntity::class.java))

    @TypeConverter
    fun fromArrayList(list: List<RatingCategoriesEntity>?): String = adapter.toJson(list)

    @TypeConverter
    fun fromString(value: String?): List<RatingCategoriesEntity> {
        return try {
            // There is no blank check here: null is swapped for "" and given to the adapter, and
            // any exception is caught below, so the result is still emptyList().
            adapter.fromJson(value ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: emptyList()
    }
}

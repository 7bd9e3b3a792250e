/*
 * Keeps a list of SurveyAnswerEntity in one Room text column as a JSON array and parses it back,
 * returning an empty list rather than null.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SurveyAnswerEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object SurveyAnswerTypeConverterList {
    private val adapter: JsonAdapter<List<SurveyAnswerEntity>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, SurveyAnswerEntity::class.java))

    @TypeConverter
    fun fromArrayList(list: List<SurveyAnswerEntity>?): String = adapter.toJson(list)

    @TypeConverter
    fun fromString(value: String?): List<SurveyAnswerEntity> {
        return try {
            adapter.fromJson(value ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            // The error is printed and logged to Crashlytics, then the null falls through to
            // emptyList(), so a malformed row still loads.
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: emptyList()
    }
}

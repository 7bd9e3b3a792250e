/*
 * Lets Room keep a list of CancellationReason in one text column as a JSON array, and reads blank
 * or unparsable text back as an empty list.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.common_data.domain.CancellationReason
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object CancellationReasonListTypeConverter {
    /**
     * MutableList maps to java.util.List, so this one adapter, built once, reads and writes JSON
     * arrays of CancellationReason.
     */
    private val adapter: JsonAdapter<List<CancellationReason>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, CancellationReason::class.java))

    @TypeConverter
    fun fromArrayList(list: List<CancellationReason>?): String {
        return adapter.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String?): List<CancellationReason> {
        return try {
            // Blank text such as "  " becomes null here and skips parsing, which ends in
            // emptyList() below.
            value?.ifBlank { null }?.let { adapter.fromJson(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: emptyList()
    }
}

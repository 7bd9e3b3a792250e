/*
 * Stores a list of WaitingFeeConfig as JSON text for Room and reads it back, returning an empty
 * list for blank, null or unreadable data.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.common_data.domain.WaitingFeeConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object WaitingFeeConfigListTypeConverter {
    /**
     * One adapter is shared by both directions and maps JSON arrays to lists of WaitingFeeConfig.
     */
    private val adapter: JsonAdapter<List<WaitingFeeConfig>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, WaitingFeeConfig::class.java))

    @TypeConverter
    fun fromArrayList(list: List<WaitingFeeConfig>?): String {
        return adapter.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String?): List<WaitingFeeConfig> {
        return try {
            // Whitespace-only text is treated like null, so it skips the adapter and becomes
            // emptyList().
            value?.ifBlank { null }?.let { adapter.fromJson(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: emptyList()
    }
}

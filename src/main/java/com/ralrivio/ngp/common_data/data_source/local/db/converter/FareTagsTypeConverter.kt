/*
 * Stores a string-to-string map in Room as a JSON object; null, blank or unparsable text reads
 * back as an empty map.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

internal object FareTagsTypeConverter {
    /**
     * This is a separate Moshi with default settings, not the shared moshi that the list
     * converters import.
     */
    private val moshi = Moshi.Builder().build()
    @OptIn(ExperimentalStdlibApi::class)
    private val adapter = moshi.adapter<Map<String, String>>()

    @TypeConverter
    fun fromMap(map: Map<String, String>?): String {
        // A null map is written as "", and fromString reads that back as emptyMap(), so null does
        // not survive a round trip.
        return map?.let { adapter.toJson(it) }.orEmpty()
    }

    @TypeConverter
    fun fromString(value: String?): Map<String, String> {
        return try {
            value?.ifBlank { null }?.let { adapter.fromJson(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: emptyMap()
    }
}

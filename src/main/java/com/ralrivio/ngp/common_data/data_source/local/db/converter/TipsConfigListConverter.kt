/*
 * Turns a single TipsConfigListEntity into JSON text for Room and back, and uses
 * TipsConfigListEntity.empty when there is nothing to read or the text cannot be parsed.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.common_data.data_source.local.db.entities.TipsConfigListEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object TipsConfigListConverter {
    @TypeConverter
    fun fromMap(map: TipsConfigListEntity?): String {
        if (map != null)
            // An adapter is fetched from moshi on each call, and a null entity skips it and is
            // stored as "".
            return moshi.adapter(TipsConfigListEntity::class.java).toJson(map)
        return "";
    }

    @TypeConverter
    fun fromString(value: String?): TipsConfigListEntity {
        return try {
            value?.ifBlank { null }?.let {
                // Logs the whole raw JSON at info level before parsing.
                Timber.i("FromJson : $it")
                val converter = moshi.adapter(TipsConfigListEntity::class.java);
                // Here value is the same non-blank string as it.
                val list = converter.fromJson(value);
                list
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: TipsConfigListEntity.empty
    }
}

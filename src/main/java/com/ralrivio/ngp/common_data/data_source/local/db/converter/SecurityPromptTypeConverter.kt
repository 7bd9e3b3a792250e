/*
 * Maps a SecurityPromptKey to its key string for a Room column and back.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.converter

import androidx.room.TypeConverter
import com.ralrivio.ngp.common_data.domain.SecurityPromptKey

object SecurityPromptTypeConverter {
    @TypeConverter
    fun fromType(type: SecurityPromptKey): String {
        return type.key
    }

    @TypeConverter
    fun fromString(value: String?): SecurityPromptKey {
        // A null column value, or a null from fromKey, yields SecurityPromptKey.Default.
        return value?.let { SecurityPromptKey.fromKey(value) } ?: run {
            SecurityPromptKey.Default
        }
    }
}

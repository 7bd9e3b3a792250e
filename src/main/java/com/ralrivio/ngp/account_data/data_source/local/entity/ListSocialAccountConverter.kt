/*
 * Lets Room keep a list of social accounts in one text column by writing it as JSON with Moshi and
 * parsing it back.
 */
package com.ralrivio.ngp.account_data.data_source.local.entity

import androidx.room.TypeConverter
import com.ralrivio.core.utils.moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import timber.log.Timber

object ListSocialAccountConverter {

    private val adapter: JsonAdapter<List<SocialAccountEntity>?> = moshi.adapter<List<SocialAccountEntity>?>(
        Types.newParameterizedType(
            List::class.java,
            SocialAccountEntity::class.java
        )
    )

    @TypeConverter
    fun fromList(list: List<SocialAccountEntity>?): String {
        // A serialization error is logged, and empty text is stored instead of the error escaping
        // into Room.
        return try {
            adapter.toJson(list)
        } catch (e: Exception) {
            Timber.e(e.stackTraceToString())
            ""
        }
    }

    @TypeConverter
    fun fromString(value: String?): List<SocialAccountEntity> {
        return try {
            // Null input, JSON null and any parse failure all end as an empty list, so callers
            // never receive null.
            adapter.fromJson(value ?: "") ?: emptyList()
        } catch (e: Exception) {
            Timber.e(e.stackTraceToString())
            emptyList()
        }
    }
}

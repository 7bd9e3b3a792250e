/*
 * Manages typed search keywords in the search_keyword table, which is shared with
 * SearchLocationDao. Only rows with isSelectedLocation = 0 are read or trimmed here.
 */
package com.ralrivio.marketplace_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import com.ralrivio.marketplace_data.local.entity.SearchKeywordsEntity

@Dao
interface SearchKeywordQueryDao {

    /**
     * Room skips checking this query at compile time, so its result is mapped onto plain strings.
     */
    @SkipQueryVerification
    @Query("SELECT * FROM search_keyword WHERE isSelectedLocation = 0 ORDER BY id DESC")
    fun getAllKeywords(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addKeyword(data: SearchKeywordsEntity)

    /**
     * Keeps the ten highest ids among keyword rows. For example, with 12 keyword rows the two
     * oldest are deleted, and location rows are untouched.
     */
    @Query("DELETE FROM search_keyword WHERE isSelectedLocation = 0 AND id NOT IN (SELECT id FROM search_keyword WHERE isSelectedLocation = 0 ORDER BY id DESC LIMIT 10)")
    fun clearIfExceed10Rows()
}

/*
 * Saves selected locations as search_keyword rows with isSelectedLocation = 1 and keeps only the
 * ten newest of them.
 */
package com.ralrivio.marketplace_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.marketplace_data.local.entity.SearchKeywordsEntity
import com.ralrivio.marketplace_data.local.entity.SearchLocationEntity

@Dao
interface SearchLocationDao {

    @Query("SELECT * FROM search_keyword WHERE isSelectedLocation = 1 ORDER BY id DESC")
    fun getAllSearchLocations(): List<SearchLocationEntity>

    /**
     * The location object is written into the SearchKeywordsEntity table, replacing any row with
     * the same key.
     */
    @Insert(entity = SearchKeywordsEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun addSearchLocation(location: SearchLocationEntity)

    /**
     * This trim only looks at location rows, so the keyword history kept by SearchKeywordQueryDao
     * is not affected.
     */
    @Query("DELETE FROM search_keyword WHERE isSelectedLocation = 1 AND id NOT IN (SELECT id FROM search_keyword WHERE isSelectedLocation = 1 ORDER BY id DESC LIMIT 10)")
    fun clearIfExceed10Rows()
}

package com.ralrivio.evcharging_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ralrivio.evcharging_data.local.entity.RecentKeyword

/** The recent searches of the station search, newest first. */
@Dao
interface EVDao {
    @Query("SELECT * FROM recent_keywords ORDER BY timestamp DESC")
    suspend fun getRecentKeywords(): List<RecentKeyword>

    @Insert
    suspend fun insert(keyword: RecentKeyword)

    @Query("SELECT COUNT(*) FROM recent_keywords WHERE keyword = :keyword")
    suspend fun countKeyword(keyword: String): Int

    @Query("DELETE FROM recent_keywords WHERE id = (SELECT id FROM recent_keywords ORDER BY timestamp ASC LIMIT 1)")
    suspend fun deleteOldest()

    @Query("DELETE FROM recent_keywords")
    suspend fun deleteAll()
}

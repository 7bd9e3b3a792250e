/*
 * Room access to the history table: it streams matching histories newest first and bulk-saves
 * entries, replacing rows with the same key.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.taxi_data.local.entities.HistoryEntity
import io.reactivex.Flowable

@Dao
internal interface HistoryDao {

    /**
     * Only rows whose historyType matches 1 are returned. datetime() parses the stored date text,
     * so rows sort by time, not by string. The Flowable emits again on each table change.
     */
    @Query("SELECT * FROM HISTORY WHERE historyType LIKE 1 ORDER BY datetime(date) DESC")
    fun getPastHistories(): Flowable<List<HistoryEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveHistories(histories: List<HistoryEntity>)
}

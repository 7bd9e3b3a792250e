/*
 * Upserts history entries in bulk and streams them newest first by source_datetime.
 */
package com.obsatix.comfort.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obsatix.comfort.data.local.entities.HistoryEntity
import io.reactivex.Flowable

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveHistories(entity: List<HistoryEntity>)

    /**
     * Stops Java wildcards from being added to the List type in the generated signature.
     */
    @Query("SELECT * FROM history ORDER BY source_datetime DESC")
    @JvmSuppressWildcards
    fun getPastHistories(): Flowable<List<HistoryEntity>>
}

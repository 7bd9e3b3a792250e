/*
 * Keeps recently used addresses in recentAddress, newest first by date. addRecent inserts or
 * replaces a row by id, then trim deletes every row ranked past the MAX_RECENT_ADDRESS cap, so add
 * alone never shrinks the table.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ralrivio.taxi_data.local.entities.RecentAddressEntity
import com.ralrivio.taxi_data.local.entities.RecentAddressWithDetails

/**
 * The Recent Address Dao
 */
@Dao
abstract class RecentAddressDao {
    @Transaction
    @Query("SELECT * FROM recentAddress ORDER BY date DESC LIMIT :MAX_RECENT_ADDRESS")
    abstract fun getAll(): List<RecentAddressWithDetails>

    @Query("DELETE FROM recentAddress WHERE id NOT IN (SELECT id FROM recentAddress ORDER BY date DESC LIMIT :MAX_RECENT_ADDRESS)")
    abstract fun trim()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun add(details: RecentAddressEntity)

    /**
     * add and trim share one transaction, so readers never see the table above the cap and a
     * failing trim undoes the insert.
     */
    @Transaction
    open suspend fun addRecent(entity: RecentAddressEntity) {
        add(entity)
        trim()
    }

    @Query("DELETE FROM recentAddress")
    abstract fun clear()
}

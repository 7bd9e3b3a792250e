/*
 * Keeps the two most recently used addresses in cN3PlusRecentAddresses. addRecent inserts or
 * replaces a row by id, then trims the table to the two newest rows by date. After each addRecent,
 * the table holds the same rows getAll returns.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ralrivio.taxi_data.local.entities.CN3PlusRecentAddressEntity
import com.ralrivio.taxi_data.local.entities.CN3PlusRecentAddressWithDetails

/**
 * The CN3Plus Recent Address Dao
 */
@Dao
abstract class CN3PlusRecentAddressDao {
    @Transaction
    @Query("SELECT * FROM cN3PlusRecentAddresses ORDER BY date DESC LIMIT 2")
    abstract fun getAll(): List<CN3PlusRecentAddressWithDetails>

    @Query("DELETE FROM cN3PlusRecentAddresses WHERE id NOT IN (SELECT id FROM cN3PlusRecentAddresses ORDER BY date DESC LIMIT 2)")
    abstract fun trim()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun add(details: CN3PlusRecentAddressEntity)

    /**
     * Running add and trim together means a failing trim rolls back the insert. The insert comes
     * first so the new row takes part in the date ranking.
     */
    @Transaction
    open suspend fun addRecent(entity: CN3PlusRecentAddressEntity) {
        add(entity)
        trim()
    }

    @Query("DELETE FROM cN3PlusRecentAddresses")
    abstract fun clear()
}

/*
 * Stores detail rows for recent addresses in recentAddressDetails. add replaces a row on key
 * conflict, getById returns null when no row has the id, and clear empties only this table.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.taxi_data.local.entities.RecentAddressDetailEntity

/**
 * The Recent Address detail Dao
 */
@Dao
abstract class RecentAddressDetailDao {
    @Query("SELECT * FROM recentAddressDetails WHERE id = :id")
    abstract fun getById(id: String): RecentAddressDetailEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun add(details: RecentAddressDetailEntity)

    @Query("DELETE FROM recentAddressDetails")
    abstract fun clear()
}

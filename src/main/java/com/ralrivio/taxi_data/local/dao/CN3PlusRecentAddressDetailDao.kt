/*
 * Stores detail rows in addressDetails. add replaces a row whose (id, addressId, isOuterDetails)
 * key already exists, getById returns null when no row has the id, and clear empties only this
 * table.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.taxi_data.local.entities.CN3PlusRecentAddressDetailEntity

/**
 * The CN3Plus Recent Address detail Dao
 */
@Dao
abstract class CN3PlusRecentAddressDetailDao {
    @Query("SELECT * FROM addressDetails WHERE id = :id")
    abstract fun getById(id: String): CN3PlusRecentAddressDetailEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun add(details: CN3PlusRecentAddressDetailEntity)

    @Query("DELETE FROM addressDetails")
    abstract fun clear()
}

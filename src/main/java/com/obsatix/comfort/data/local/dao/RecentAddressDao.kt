/*
 * Keeps at most five recent addresses. addRecent inserts and then trims inside one transaction,
 * and getAll returns the rows with the five highest ids in descending order.
 */
package com.obsatix.comfort.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.obsatix.comfort.data.local.entities.RecentAddressEntity

@Dao
abstract class RecentAddressDao {
    @Query("SELECT * FROM recent_address ORDER BY id DESC LIMIT 5")

    abstract suspend fun getAll(): List<RecentAddressEntity>
    @Insert
    abstract suspend fun add(entity: RecentAddressEntity)

    @Transaction
    open suspend fun addRecent(entity: RecentAddressEntity){
        // Insert comes first so trim counts the new row; e.g. with five rows stored, the sixth
        // insert survives and the row with the lowest id is deleted.
        add(entity)
        trim()
    }

    /**
     * The subquery matches getAll's ordering and limit, so the rows kept are exactly the rows
     * getAll returns.
     */
    @Query("DELETE FROM recent_address WHERE id NOT IN (SELECT id FROM recent_address ORDER BY id DESC LIMIT 5)")
    abstract suspend fun trim()
}

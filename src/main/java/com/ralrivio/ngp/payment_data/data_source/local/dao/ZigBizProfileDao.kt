/*
 * Room access to the ZigBizProfile table, with plain blocking calls that run on the caller's
 * thread. Saving replaces a row with the same key, and clearAndSave empties the table before
 * saving so only that profile is left.
 */
package com.ralrivio.ngp.payment_data.data_source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ralrivio.ngp.payment_data.data_source.local.entity.ZigBizProfileEntity

@Dao
interface ZigBizProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveProfile(entity: ZigBizProfileEntity): Long

    @Query("SELECT * FROM ZigBizProfile WHERE userId = :userId LIMIT 1")
    fun getProfile(userId: String): ZigBizProfileEntity?

    @Query("DELETE FROM ZigBizProfile")
    fun deleteAll()

    @Transaction
    fun clearAndSave(entity: ZigBizProfileEntity) {
        // Both steps share one transaction, so if the insert fails the delete is rolled back too.
        deleteAll()
        saveProfile(entity)
    }

    @Query("UPDATE ZigBizProfile SET isDefault = 0")
    fun resetAllDefaults()

    /**
     * This sets the flag on every row with the groupId and leaves other rows alone, so call
     * resetAllDefaults first to keep a single default.
     */
    @Query("UPDATE ZigBizProfile SET isDefault = :isDefault WHERE groupId = :groupId")
    fun updateIsDefault(groupId: String, isDefault: Boolean)

}

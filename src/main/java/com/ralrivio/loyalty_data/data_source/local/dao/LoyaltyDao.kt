/*
 * Room access to the cab reward table, where a write replaces any row with the same primary key.
 */
package com.ralrivio.loyalty_data.data_source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.loyalty_data.data_source.local.entity.CabRewardInfoEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LoyaltyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCabRewardInfo(entity: CabRewardInfoEntity)

    /**
     * The Flow emits again when the table changes and gives null when it is empty.
     */
    @Query("SELECT * FROM cab_reward_info")
    fun getCabRewardInfo(): Flow<CabRewardInfoEntity?>
}

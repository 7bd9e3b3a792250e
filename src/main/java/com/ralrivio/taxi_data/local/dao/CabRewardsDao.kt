package com.ralrivio.taxi_data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import kotlinx.coroutines.flow.Flow

/**
 * Cab Rewards Dao
 *
 */
@Dao
interface CabRewardsDao {
    /**
     * Retrieve Cab reward from local
     *
     * @return the cab reward
     */
    @Query("SELECT * FROM cab_rewards LIMIT 1")
    fun getCabRewards(): Flow<CabRewardsEntity>

    /**
     * Retrieve the cab reward points
     *
     * @return the cab reward points
     */
    @Query("SELECT points FROM cab_rewards LIMIT 1")
    fun getCabPoints(): Flow<Int>

    /**
     * Get cab reward points directly
     *
     * @return the cab reward points
     */
    @Query("SELECT points FROM cab_rewards LIMIT 1")
    fun getCabPointsDirect(): Int

    /**
     * Same single row as getCabRewards, exposed as LiveData. The value is null while the table is
     * empty.
     */
    @Query("SELECT * FROM cab_rewards LIMIT 1")
    fun getCabRewardsLiveData(): LiveData<CabRewardsEntity>

    /**
     * Returns null when the table has no row. LIMIT 1 with no ORDER BY picks an arbitrary row, so
     * only one row is expected.
     */
    @Query("SELECT * FROM cab_rewards LIMIT 1")
    fun getCabRewardEntity(): CabRewardsEntity?


    /**
     * Save cab rewards to local db
     *
     * @param entity the cab reward
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCabRewards(entity: CabRewardsEntity)
}

/*
 * Reads and writes the single comfort row with id 0. Saving replaces any row it conflicts with,
 * and each query shows that row either as a reactive stream, as LiveData, as a blocking read or as
 * the cabTaxiPoints column alone.
 */
package com.obsatix.comfort.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.obsatix.comfort.data.local.entities.CabRewardsEntity
import io.reactivex.Flowable

@Dao
interface CabRewardsDao {

    @Insert(onConflict = REPLACE)
    fun saveCabRewards(cabRewards: CabRewardsEntity)

    @Query("SELECT * from comfort where id = 0")
    fun getCabRewards(): Flowable<CabRewardsEntity>

    @Query("SELECT * from comfort where id = 0")
    fun getCabRewardsLiveData(): LiveData<CabRewardsEntity>

    /**
     * Blocking read of the same row, so Room refuses to run it on the main thread unless that is
     * allowed.
     */
    @Query("SELECT * from comfort where id = 0")
    fun getCabRewardEntity(): CabRewardsEntity

    /**
     * Projects only cabTaxiPoints, and the stream re-emits whenever the comfort table changes.
     */
    @Query("SELECT cabTaxiPoints from comfort where id = 0")
    fun getCabPoints(): Flowable<Int>

    @Query("SELECT cabTaxiPoints from comfort where id = 0")
    fun getCabPointsDirect(): Int
}

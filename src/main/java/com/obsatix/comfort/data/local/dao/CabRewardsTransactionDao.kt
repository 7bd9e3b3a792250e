/*
 * Stores transaction entities, replacing on conflict, and streams the cabrewards row with id 0 as
 * a Flowable that re-emits when that table changes.
 */
package com.obsatix.comfort.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.obsatix.comfort.data.local.entities.CabRewardsTransactionEntity
import io.reactivex.Flowable

@Dao
interface CabRewardsTransactionDao {

    @Insert(onConflict = REPLACE)
    fun saveTransaction(transactionEntity: CabRewardsTransactionEntity)

    @Query("SELECT * FROM cabrewards where id = 0")
    fun getTransaction(): Flowable<CabRewardsTransactionEntity>
}

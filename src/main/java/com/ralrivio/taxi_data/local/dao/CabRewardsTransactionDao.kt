package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Holds at most one meaningful transaction. Reads take any single row, null while none is saved.
 */
@Dao
interface CabRewardsTransactionDao {
    @Query("SELECT * FROM cab_rewards_transaction LIMIT 1")
    fun getTransaction(): Flow<CabRewardsTransactionEntity?>

    /**
     * A transaction with an existing primary key overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTransaction(transaction: CabRewardsTransactionEntity)
}

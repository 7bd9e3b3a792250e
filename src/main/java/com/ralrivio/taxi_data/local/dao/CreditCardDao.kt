/*
 * Room access to the creditCards table, with lookups by cardRegRef, upserts, updates, and per-row
 * or full deletes of CreditCardEntity rows.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralrivio.taxi_data.local.entities.CreditCardEntity

@Dao
interface CreditCardDao {
    /**
     * REPLACE drops any stored row with the same key before inserting; the returned Long is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCreditCard(entity: CreditCardEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCreditCards(entities: List<CreditCardEntity>)

    @Update
    fun updateCreditCard(entity: CreditCardEntity)

    @Delete
    fun deleteCreditCard(entity: CreditCardEntity)

    /**
     * Null when no card has this cardRegRef.
     */
    @Query("SELECT * FROM creditCards WHERE cardRegRef = :cardRegRef")
    fun getCreditCard(cardRegRef: String): CreditCardEntity?

    @Query("SELECT * FROM creditCards")
    fun getCreditCardsDirect(): List<CreditCardEntity>

    @Query("DELETE FROM creditCards")
    fun deleteAllCreditCards()
}

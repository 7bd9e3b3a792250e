/*
 * Stores creditCard rows with single, bulk, update and delete writes, and both list reads sort by
 * the last column.
 */
package com.obsatix.comfort.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obsatix.comfort.data.local.entities.CreditCardEntity
import io.reactivex.Single

@Dao
interface CreditCardDao {
    @Query("SELECT * FROM creditCard ORDER BY last")
    fun getCreditCards(): Single<List<CreditCardEntity>>

    @Query("SELECT * FROM creditCard ORDER BY last")
    fun getCreditCardsDirect(): List<CreditCardEntity>

    /**
     * Returns null when no card has the given id.
     */
    @Query("SELECT * FROM creditCard WHERE id = :id")
    fun getCreditCard(id: String): CreditCardEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCreditCard(card: CreditCardEntity): Long

    /**
     * Unlike saveCreditCard, no conflict strategy is set here, so one duplicate key aborts the
     * whole batch with an exception.
     */
    @Insert
    fun saveCreditCards(cards: List<CreditCardEntity>)

    @Update
    fun updateCreditCard(creditCard: CreditCardEntity)

    @Delete
    fun deleteCreditCard(creditCard: CreditCardEntity)

    @Query("DELETE FROM creditCard")
    fun deleteAllCreditCards()
}

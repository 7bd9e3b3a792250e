/*
 * Room access to the cabrecords table: single or batched upserts of CabchargeEntity rows, a
 * partial-column read, a full read mapped into CardRefEntity, and per-row or whole-table deletes.
 */
package com.ralrivio.taxi_data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CardRefEntity

@Dao
interface CabchargeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCabcharge(entity: CabchargeEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCabcharges(entities: List<CabchargeEntity>)

    @Update
    fun updateCabcharge(entity: CabchargeEntity)

    /**
     * Reads only these five columns of each row into CabchargeEntity.
     */
    @Query("SELECT cardRegRef,cardName,cardLast4dig,cardType,cardStatus FROM cabrecords")
    fun getCabchargeCardsDirect(): List<CabchargeEntity>

    /**
     * Reads every column into CardRefEntity; with no rows Room returns an empty list, not null.
     */
    @Query("SELECT * FROM cabrecords")
    suspend fun getCardRegRefs(): List<CardRefEntity>?

    @Delete
    fun deleteCabCharge(entity: CabchargeEntity)

    @Query("DELETE FROM cabrecords")
    fun deleteCabCharges()
}

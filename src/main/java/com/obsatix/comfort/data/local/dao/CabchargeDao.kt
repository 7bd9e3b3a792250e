/*
 * Manages rows of the cabcharge table. Inserts set no conflict strategy, so a duplicate key falls
 * to Room's default abort and the call throws. The table can be emptied in one query, and it can
 * be read as a Flowable, a blocking list or a one-shot Single.
 */
package com.obsatix.comfort.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.obsatix.comfort.data.local.entities.CabchargeEntity
import com.obsatix.comfort.data.local.entities.CardRefEntity
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Cabcharge Dao
 */
@Dao
interface CabchargeDao {

    @Insert
    fun saveCabcharge(cabcharge: CabchargeEntity)

    @Insert
    fun saveCabcharges(cabcharges: List<CabchargeEntity>)

    @Delete
    fun deleteCabCharge(cabcharge: CabchargeEntity)

    @Query("DELETE from cabcharge")
    fun deleteCabCharges()

    @Update
    fun updateCabcharge(cabcharge: CabchargeEntity)

    /**
     * Selects only card_ref and scheme, so CardRefEntity must expose fields matching those two
     * column names.
     */
    @Query("SELECT card_ref, scheme from cabcharge")
    fun getCardRegRefs(): List<CardRefEntity>

    @Query("Select * from cabcharge")
    fun getCabchargeCards(): Flowable<List<CabchargeEntity>>

    @Query("Select * from cabcharge")
    fun getCabchargeCardsDirect(): List<CabchargeEntity>

    @Query("Select * from cabcharge")
    fun getCabchargeCardsWithSingle(): Single<List<CabchargeEntity>>

}

package com.ralrivio.taxi_data.repository.cabrewards

import androidx.lifecycle.LiveData
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

class CabRewardsLocalData(
    private val db: ComfortDb
) : CabRewardsDataContract.Local {

    /**
     * Synchronous read with no observer; use the LiveData variant to follow later saves.
     */
    override fun getCabRewards(): CabRewardsEntity? {
        return db.cabRewardsDao().cabRewardEntity
    }

    override fun saveCabRewards(entity: CabRewardsEntity) {
        db.cabRewardsDao().saveCabRewards(entity)
    }

    /**
     * The link is read from the settings table, not the cab rewards table, and exposed as an
     * Observable for RxJava callers.
     */
    override fun getCabRewardsLink(): Observable<SettingsEntity?> {
        return db.settingsDao().settings.toObservable()
    }

    override fun getCabRewardsLiveData(): LiveData<CabRewardsEntity?> {
        return db.cabRewardsDao().cabRewardsLiveData
    }

    override fun getTransactions(): Flow<CabRewardsTransactionEntity?> {
        return db.cabRewardsTransactions().transaction
    }

    override suspend fun saveTransactionEntity(transactionEntity: CabRewardsTransactionEntity) {
        db.cabRewardsTransactions().saveTransaction(transactionEntity)
    }
}

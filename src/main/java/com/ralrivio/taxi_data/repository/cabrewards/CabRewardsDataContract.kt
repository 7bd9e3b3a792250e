/*
 * Declares the cab rewards data contracts: Remote covers network fetches and registration, Local
 * covers stored rewards, the link and transactions, and Repository gives callers both sets under
 * one interface, plus a membership check and paged transactions.
 */
package com.ralrivio.taxi_data.repository.cabrewards

import androidx.lifecycle.LiveData
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.Transaction
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import io.reactivex.Single

interface CabRewardsDataContract {

    interface Repository {
        suspend fun fetchCabRewards(
            forceReload: Boolean
        ): CabRewardsEntity

        fun getCabRewardsLink(): Observable<SettingsEntity?>
        fun getCabRewardsLiveData(): LiveData<CabRewardsEntity?>

        /**
         * Parameters come in salutation, name, email order here but email first in
         * Remote.registerCabRewards, so an implementation that passes them on must reorder them.
         */
        fun registerCabRewards(
            salutation: String, name: String, email: String, referralCode: String
        ): Single<GenericResponse?>

        fun isCabRewardsMember(): Boolean
        fun getTransactions(): Flow<CabRewardsTransactionEntity?>
        fun getTransactionsWithPagination(): Flow<PagingData<Transaction>?>
        suspend fun fetchTransactions(): CabRewardsTransactionEntity

        suspend fun saveTransactionEntity(transactionEntity: CabRewardsTransactionEntity)
    }

    interface Remote {
        suspend fun fetchCabRewards(): CabRewardsEntity

        fun registerCabRewards(
            email: String, salutation: String, name: String, referralCode: String
        ): Single<GenericResponse?>

        /**
         * Pages default to 1; an override inherits this default, so callers going through this
         * interface may leave page out.
         */
        suspend fun fetchTransactions(page: Int = 1): CabRewardsTransactionEntity
    }

    interface Local {
        /**
         * Null means no rewards row is stored yet.
         */
        fun getCabRewards(): CabRewardsEntity?
        fun saveCabRewards(entity: CabRewardsEntity)
        fun getCabRewardsLink(): Observable<SettingsEntity?>
        fun getCabRewardsLiveData(): LiveData<CabRewardsEntity?>

        fun getTransactions(): Flow<CabRewardsTransactionEntity?>

        suspend fun saveTransactionEntity(transactionEntity: CabRewardsTransactionEntity)
    }
}

/*
 * Serves CabRewards membership and transaction data, choosing between the remote contract and the
 * loyalty service by the NGP config flag. Fetches run on the injected dispatcher and map loyalty
 * responses into local entities. They save results into the local contract before returning them,
 * so the LiveData and Flow readers see the new data. Paged transaction history skips local storage
 * and loads straight from the source chosen by the same flag.
 */
package com.ralrivio.taxi_data.repository.cabrewards

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.loyalty_data.data_source.remote.service.LoyaltyService
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.Transaction
import com.ralrivio.taxi_data.mapper.CabRewardsMapper.toCabRewardsEntity
import com.ralrivio.taxi_data.mapper.CabRewardsTransactionMapper.toCabRewardsTransactionEntity
import kotlinx.coroutines.CoroutineDispatcher
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class CabRewardsRepositoryImpl(
    private val local: CabRewardsDataContract.Local,
    private val remote: CabRewardsDataContract.Remote,
    configRepository: ConfigDataContract.Repository,
    private val loyaltyService: LoyaltyService,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CabRewardsDataContract.Repository {

    /**
     * Read once at construction, so a later config change does not switch sources for this
     * instance.
     */
    private val isNgpEnabled = configRepository.isNgpEnabled()

    override fun getCabRewardsLiveData(): LiveData<CabRewardsEntity?> =
        local.getCabRewardsLiveData()

    override suspend fun fetchCabRewards(
        forceReload: Boolean
    ): CabRewardsEntity = withContext(coroutineDispatcher) {
        // A forced reload skips the cache; otherwise the stored entity is returned, and the
        // network is hit only when it is null.
        if (forceReload) {
            return@withContext fetchCabRewards()
        }

        return@withContext local.getCabRewards() ?: fetchCabRewards()
    }

    override fun isCabRewardsMember(): Boolean {
        // Reads local storage only, so this is false until a fetch has saved an entity whose
        // cabPoints is set.
        return local.getCabRewards()?.cabPoints != null
    }

    override suspend fun fetchTransactions(): CabRewardsTransactionEntity = withContext(coroutineDispatcher) {
        // Only page 1 is fetched and saved here; later pages come through
        // getTransactionsWithPagination.
        val data = if (!isNgpEnabled) {
            remote.fetchTransactions(1)
        }
        else {
            loyaltyService.transactions(1).toCabRewardsTransactionEntity()
        }
        local.saveTransactionEntity(data)

        return@withContext data
    }

    override fun getTransactions(): Flow<CabRewardsTransactionEntity?> {
        return local.getTransactions()
    }

    override fun getTransactionsWithPagination(): Flow<PagingData<Transaction>?> {
        // Each refresh builds a new TransactionPagingSource; keys start at 0 and every load, the
        // first included, asks for 10 items.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            initialKey = 0,
            pagingSourceFactory = {
                TransactionPagingSource(
                    remote,
                    loyaltyService,
                    isNgpEnabled,
                    coroutineDispatcher
                )
            }
        ).flow
    }

    override suspend fun saveTransactionEntity(transactionEntity: CabRewardsTransactionEntity) {
        local.saveTransactionEntity(transactionEntity)
    }

    override fun getCabRewardsLink(): Observable<SettingsEntity?> {
        return local.getCabRewardsLink()
    }

    override fun registerCabRewards(salutation: String, name: String, email: String, referralCode: String): Single<GenericResponse?> {
        return remote.registerCabRewards(email = email, salutation = salutation, name = name, referralCode = referralCode)
    }

    private suspend fun fetchCabRewards() = withContext(coroutineDispatcher) {
        // Both branches save the result locally before returning; a thrown exception skips the
        // save and leaves the cached entity unchanged.
        val data = if (!isNgpEnabled) {
            remote.fetchCabRewards()
        }
        else {
            try {
                loyaltyService.getRewardsInfo().toCabRewardsEntity()
            }
            catch (exception: NGPApiError) {
                // Response code 7 marks a user who is not a CabRewards member
                if (exception.responseCode == 7) {
                    throw NonCabRewardsMemberException()
                }

                // Other NGP errors are logged and rethrown as a plain Exception with only the
                // message, so callers can pick out non-members by type alone.
                Timber.tag("POINT_EXCEPTION").d("Exception: ${exception.error}")
                throw Exception(exception.message)
            }
        }
        local.saveCabRewards(data)
        return@withContext data
    }
}

/*
 * Implements LoyaltyRepository from two sources: the tier container comes straight from
 * LoyaltyService, rewards info is cached in LoyaltyDao and observed from there, and transactions
 * are paged from the service. Flow work runs on the injected dispatcher, which is Dispatchers.IO
 * by default.
 */
package com.ralrivio.loyalty_data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ralrivio.loyalty_data.data_source.local.dao.LoyaltyDao
import com.ralrivio.loyalty_data.data_source.local.entity.CabRewardInfoEntity
import com.ralrivio.loyalty_data.data_source.remote.service.LoyaltyService
import com.ralrivio.loyalty_data.domain.CabRewardsInfo
import com.ralrivio.loyalty_data.domain.LoyaltyTierContainerResponse
import com.ralrivio.loyalty_data.domain.TransactionData
import com.ralrivio.loyalty_data.mapper.toDomain
import com.ralrivio.loyalty_data.mapper.toEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoyaltyRepositoryImpl(
    private val loyaltyService: LoyaltyService,
    private val loyaltyDao: LoyaltyDao,
    private val dispatcherDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LoyaltyRepository {

    override suspend fun getLoyaltyTierContainer(): LoyaltyTierContainerResponse {
        return loyaltyService.getLoyaltyTierContainer()
    }

    // Serves the cached entry unless it is missing or a refresh is forced
    override fun getRewardsInfo(forceUpdate: Boolean): Flow<CabRewardsInfo?> = flow {
        // Only the first emission is taken, as a one-off snapshot that decides whether the cache
        // must be filled.
        var cabRewardInfoEntity = loyaltyDao.getCabRewardInfo().first()
        if (forceUpdate || cabRewardInfoEntity == null){
            val response = loyaltyService.getRewardsInfo()
            cabRewardInfoEntity = response.toEntity()
            // Errors from the service or the insert are not caught, so they end the flow at the
            // collector.
            loyaltyDao.insertCabRewardInfo(cabRewardInfoEntity)
        }
        // Emits from the database rather than the response, so both the fetched row and any later
        // writes reach collectors; a missing row maps to null.
        emitAll(loyaltyDao.getCabRewardInfo().map { it?.toDomain() })
    }.flowOn(dispatcherDispatcher)

    override fun transactions(): Flow<PagingData<TransactionData>> {
        // Pages and the first load are both 50 items, keys start at 0, and no placeholders are
        // used.
        return Pager(
            config = PagingConfig(
                pageSize = 50,
                enablePlaceholders = false,
                initialLoadSize = 50
            ),
            initialKey = 0
        ) {
            // Pager calls this factory for each new generation, so every refresh gets a fresh
            // paging source.
            LoyaltyPagingSource(loyaltyService)
        }.flow.flowOn(dispatcherDispatcher)
    }
}

/*
 * Supplies reward data from one shared RewardsCatalogueService in two forms: Paging 3 Pager
 * objects whose paging sources query the service, and one-shot suspend calls that map a single
 * response and wrap it in Result. Each suspend call turns any Throwable into Result.Error, except
 * CancellationException, which is rethrown so coroutine cancellation still propagates. The service
 * is the only state shared between calls.
 */
package com.ralrivio.loyalty_data.provider

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.ralrivio.core.domain.Reward
import com.ralrivio.core.util.result.Result
import com.ralrivio.loyalty_data.domain.AdsBannerLoyalty
import com.ralrivio.loyalty_data.data_source.remote.service.RewardsCatalogueService
import com.ralrivio.loyalty_data.mapper.ContentfulLoyaltyMapper
import com.ralrivio.loyalty_data.mapper.RewardsCatalogueMapper
import com.ralrivio.loyalty_data.repository.rewardscatalogue.MyRewardsPagingSource
import com.ralrivio.loyalty_data.repository.rewardscatalogue.RewardsCataloguePagingSource

import java.util.concurrent.CancellationException

class PagerProviderImpl(
    private val rewardsCatalogueService: RewardsCatalogueService
) : PagerProvider {

    override suspend fun provideLatestRewards(type: String): Result<List<Reward>> {
        return try {
            val data = rewardsCatalogueService.getRewardsCatalogue(type)
            val rewardsCatalogue = RewardsCatalogueMapper.map(data)
            Result.Success(rewardsCatalogue.rewards)
        } catch (ex: Throwable) {
            if(ex is CancellationException) {
                throw ex
            } else {
                Result.Error(ex)
            }
        }
    }

    /**
     * The factory lambda builds a fresh paging source each time the pager needs one, because
     * Paging cannot reuse a source after it has been invalidated. This pager starts at key 0,
     * while the my-rewards pager starts at 1.
     */
    override fun provideRewardCataloguePager(): Pager<Int, Reward> {
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            initialKey = 0,
            pagingSourceFactory = {
                RewardsCataloguePagingSource(rewardsCatalogueService)
            }
        )
    }

    /**
     * A nullable status is captured by the lambda and handed unchanged to every paging source the
     * pager creates.
     */
    override fun provideMyRewards(status: String?): Pager<Int, Reward> {
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            initialKey = 1,
            pagingSourceFactory = {
                MyRewardsPagingSource(rewardsCatalogueService, status)
            }
        )
    }

    /**
     * Null page and limit are forwarded to the service as they are; only the mapped reward list is
     * returned.
     */
    override suspend fun provideMyRewards(
        status: String?,
        page: Int?,
        limit: Int?
    ): Result<List<Reward>> {
        return try {
            val response = rewardsCatalogueService.getMyRewards(page, limit, status)
            val rewardsCatalogue = RewardsCatalogueMapper.map(response)
            Result.Success(rewardsCatalogue.rewards)
        } catch (ex: Throwable) {
            if(ex is CancellationException) {
                throw ex
            } else {
                Result.Error(ex)
            }
        }
    }

    override suspend fun provideStatusMyRewardsCount(status: String?): Result<Int> {
        return try {
            // Only the total is needed, so a single item is requested
            val response = rewardsCatalogueService.getMyRewards(limit = 1, status = status)
            // The result is the service's total count, not the size of the one-item page.
            Result.Success(response.total)
        } catch (ex: Throwable) {
            if(ex is CancellationException) {
                throw ex
            } else {
                Result.Error(ex)
            }
        }
    }

    override suspend fun getContentfulLoyalty(): Result<AdsBannerLoyalty> {
        return try {
            val response = rewardsCatalogueService.getContentfulDataForLoyalty()
            Result.Success(ContentfulLoyaltyMapper(response))
        } catch (ex: Throwable) {
            if(ex is CancellationException) {
                throw ex
            } else {
                Result.Error(ex)
            }
        }
    }

    override suspend fun markAsUsedReward(
        id: Int,
        number: String?
    ): Result<Boolean> {
        return try {
            // The map always holds rm_issued_reward_id and holds type only when number is
            // non-null, so id 7 with a null number sends just {rm_issued_reward_id=7}.
            val queryParam = mutableMapOf<String, Any>()
            queryParam.put("rm_issued_reward_id", id)
            number?.let {
                queryParam.put("type", it)
            }
            val response = rewardsCatalogueService.markAsUsedReward(queryParam)
            // A null status becomes Success(false), so false covers both an explicit false and a
            // missing status.
            Result.Success((response.status ?: false))
        } catch (ex: Throwable) {
            if(ex is CancellationException) {
                throw ex
            } else {
                Result.Error(ex)
            }
        }
    }
}

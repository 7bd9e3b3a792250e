/*
 * Wraps two remote services behind the PagerProvider contract, turning one-shot requests into
 * Result values and list endpoints into Paging 3 Pager objects. Each suspend method catches any
 * Exception and returns Result.Error instead of throwing, so callers branch on the result. Each
 * pager's factory lambda builds a new paging source whenever Paging asks for one. All three pagers
 * load 20 items per page with placeholders off.
 */
package com.ralrivio.marketplace_data.provider

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.marketplace.data.model.feature.FeatureType
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.Reward
import com.ralrivio.marketplace_data.repository.feature.FeatureShowcasePagingSource
import com.ralrivio.marketplace_data.repository.rewardscatalogue.MyRewardsPagingSource
import com.ralrivio.marketplace_data.repository.rewardscatalogue.RewardsCataloguePagingSource

import unnamed.FeatureService
import unnamed.LoyaltyContent
import unnamed.LoyaltyContentfulMapper
import com.ralrivio.loyalty_data.provider.PagerProvider
import com.ralrivio.marketplace_data.api.RewardsApi
import com.ralrivio.loyalty_data.mapper.RewardsCatalogueMapper

class PagerProviderImpl(
    private val featureService: FeatureService,
    private val rewardsCatalogueService: RewardsApi,
) : PagerProvider {

    override suspend fun getContentfulLoyalty(): Result<LoyaltyContent> = try {
        // A new mapper is made on each call, and a failure in either the request or the mapping
        // becomes Result.Error.
        Result.Success(LoyaltyContentfulMapper().map(rewardsCatalogueService.getLoyaltyContentful()))
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun markAsUsedReward(rewardId: Int, rewardType: String?): Result<Boolean> = try {
        // The body always carries the issued reward id; the type entry is added only when
        // rewardType is non-null, so a null type sends a one-entry map.
        val body: MutableMap<String, Any> = mutableMapOf("rm_issued_reward_id" to rewardId)
        rewardType?.let { body.put("type", it) }
        // A response with a null status is reported as Success(false), not as an error.
        Result.Success(rewardsCatalogueService.markAsUsed(body).status ?: false)
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun provideStatusMyRewardsCount(status: String): Result<Int> = try {
        // Only the total from this first-page request is read, and the page's items are not used.
        val response = rewardsCatalogueService.getRewardsCount(page = 1, status = status)
        Result.Success(response.total)
    } catch (e: Exception) {
        Result.Error(e)
    }

    override fun provideMyRewards(status: String): Pager<Int, Reward> {
        // The first load uses key 1, while the catalogue and showcase pagers start at key 0.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20,
            ),
            initialKey = 1,
            pagingSourceFactory = {
                MyRewardsPagingSource(rewardsCatalogueService, status)
            },
        )
    }

    override fun provideRewardCataloguePager(): Pager<Int, Reward> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20,
            ),
            initialKey = 0,
            pagingSourceFactory = {
                RewardsCataloguePagingSource(rewardsCatalogueService)
            },
        )
    }

    override fun provideFeatureShowcasePager(): Pager<Int, Feature> {
        // The showcase is fixed to FeatureType.Picks, so no other feature type can be paged
        // through this provider.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20,
            ),
            initialKey = 0,
            pagingSourceFactory = {
                FeatureShowcasePagingSource(featureService, FeatureType.Picks)
            },
        )
    }

    override suspend fun provideLatestRewards(typeReward: String): Result<List<Reward>> = try {
        val data = rewardsCatalogueService.getRewardsCatalogue(typeReward)
        // Only the rewards list of the mapped catalogue is returned.
        Result.Success(RewardsCatalogueMapper.map(data).rewards)
    } catch (e: Exception) {
        Result.Error(e)
    }
}

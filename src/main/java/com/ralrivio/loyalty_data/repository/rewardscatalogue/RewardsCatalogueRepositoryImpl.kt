/*
 * Implements the rewards repository by delegating every call to the injected PagerProvider, so
 * that provider decides its behaviour. The catalogue pager is the only state it holds.
 */
package com.ralrivio.loyalty_data.repository.rewardscatalogue

import androidx.paging.Pager
import androidx.paging.PagingData
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardStatus
import com.ralrivio.core.util.result.Result
import com.ralrivio.loyalty_data.domain.AdsBannerLoyalty
import com.ralrivio.loyalty_data.provider.PagerProvider
import kotlinx.coroutines.flow.Flow

class RewardsCatalogueRepositoryImpl constructor(
    private val pagerProvider: PagerProvider
) : RewardsCatalogueRepository {

    /**
     * Built once at construction, so every getRewards call returns the flow of this same pager.
     */
    private val rewardsCataloguePager = pagerProvider.provideRewardCataloguePager()

    override suspend fun getRewards(): Flow<PagingData<Reward>> {
        return rewardsCataloguePager.flow
    }

    override suspend fun getMyRewards(): Result<List<Reward>> {
        // The three-argument provideMyRewards overload yields a Result list, unlike the
        // one-argument overload below, which yields a Pager.
        return pagerProvider.provideMyRewards(null, null, null)
    }

    override suspend fun markAsUsedReward(id: Int, validatedCode: String?): Result<Boolean> {
        return pagerProvider.markAsUsedReward(id, validatedCode)
    }

    override suspend fun getLatestRewards(status: String): Result<List<Reward>> {
        return pagerProvider.provideLatestRewards(status)
    }

    override suspend fun getContentfulLoyalty(): Result<AdsBannerLoyalty> {
        return pagerProvider.getContentfulLoyalty()
    }

    override fun providerPagerMyRewards(status: String?): Pager<Int, Reward> {
        return pagerProvider.provideMyRewards(status)
    }

    override suspend fun getAvailableMyRewardsCount(): Result<Int> {
        // Counts only rewards whose status matches the value of RewardStatus.VALID.
        return pagerProvider.provideStatusMyRewardsCount(RewardStatus.VALID.value)
    }
}

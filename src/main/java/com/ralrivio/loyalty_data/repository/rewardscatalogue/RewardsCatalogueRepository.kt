/*
 * Declares the rewards operations: a paging flow for the catalogue, a pager for the user's
 * rewards, and one-shot Result calls for listings, counts, banner content and marking a reward
 * used.
 */
package com.ralrivio.loyalty_data.repository.rewardscatalogue

import androidx.paging.Pager
import androidx.paging.PagingData
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.util.result.Result
import com.ralrivio.loyalty_data.domain.AdsBannerLoyalty
import kotlinx.coroutines.flow.Flow

interface RewardsCatalogueRepository {
    suspend fun getRewards(): Flow<PagingData<Reward>>

    suspend fun getMyRewards(): Result<List<Reward>>

    suspend fun markAsUsedReward(id: Int, validatedCode: String? = null): Result<Boolean>

    suspend fun getLatestRewards(status: String): Result<List<Reward>>

    suspend fun getContentfulLoyalty(): Result<AdsBannerLoyalty>

    /**
     * Omitting status passes null.
     */
    fun providerPagerMyRewards(status: String? = null): Pager<Int, Reward>

    suspend fun getAvailableMyRewardsCount(): Result<Int>
}

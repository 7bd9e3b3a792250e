/*
 * Sets out the loyalty reward data operations. Pagers stream the catalogue and the user's rewards
 * by page. Suspending calls return Result for banner content, one page of rewards, status counts,
 * marking a reward used and the latest rewards.
 */
package com.ralrivio.loyalty_data.provider

import androidx.paging.Pager
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.util.result.Result
import com.ralrivio.loyalty_data.domain.AdsBannerLoyalty

interface PagerProvider {
    suspend fun getContentfulLoyalty() : Result<AdsBannerLoyalty>
    fun provideRewardCataloguePager() : Pager<Int, Reward>
    fun provideMyRewards(
        status: String? = null
    ) : Pager<Int, Reward>
    /**
     * Fetches one page directly instead of through a Pager, defaulting to page 1 with 20 items.
     */
    suspend fun provideMyRewards(
        status: String? = null,
        page: Int? = 1,
        size: Int? = 20
    ): Result<List<Reward>>

    suspend fun provideStatusMyRewardsCount(
        status: String? = null,
    ): Result<Int>

    suspend fun markAsUsedReward(
        id: Int,
        code: String? = null
    ): Result<Boolean>

    suspend fun provideLatestRewards(
        status: String
    ): Result<List<Reward>>
}

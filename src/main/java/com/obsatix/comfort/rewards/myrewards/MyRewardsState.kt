package com.obsatix.comfort.rewards.myrewards

import androidx.paging.PagingData
import com.ralrivio.core.domain.Reward
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The paged rewards of the three tabs: available, expired and used. */
data class MyRewardsState(
    val available: Flow<PagingData<Reward>> = emptyFlow(),
    val expired: Flow<PagingData<Reward>> = emptyFlow(),
    val used: Flow<PagingData<Reward>> = emptyFlow(),
)

sealed class MyRewardsEvent {
    data class ShowRewardUsage(val reward: Reward) : MyRewardsEvent()
}

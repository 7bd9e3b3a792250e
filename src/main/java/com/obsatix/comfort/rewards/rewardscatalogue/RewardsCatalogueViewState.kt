/*
 * Wraps the catalogue's paged rewards stream. The default empty flow emits nothing until it is
 * replaced.
 */
package com.obsatix.comfort.rewards.rewardscatalogue

import androidx.paging.PagingData
import com.ralrivio.core.domain.Reward
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class RewardsCatalogueViewState(
    val rewards: Flow<PagingData<Reward>> = emptyFlow(),
)

package com.obsatix.comfort.rewards.pointshistory

import androidx.paging.PagingData
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.Transaction
import com.ralrivio.taxi_ui.cabrewards.CabRewardsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The points history screen's state: the member's rewards (the banner), the pages of their points transactions
 * (both tabs), whether the rewards are loading, and the last status (the referral link or a failure).
 */
data class PointHistoryState(
    val isLoading: Boolean = false,
    val rewards: CabRewardsEntity? = null,
    val error: CabRewardsStatus? = null,
    val transactions: Flow<PagingData<Transaction>> = emptyFlow(),
)

/*
 * Handles reward usage events. For every event it first notifies the usage view model. Only a
 * successful usage result then calls k() on all three paging lists and closes the usage sheet.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.paging.compose.LazyPagingItems
import com.obsatix.comfort.rewards.rewardusage.RewardUsageBottomSheetFragment
import com.obsatix.comfort.rewards.rewardusage.RewardUsageEvent
import com.ralrivio.core.domain.Reward
import kotlinx.coroutines.flow.FlowCollector

class UsageEventCollector(
    private val fragment: MyRewardsFragment,
    private val items: LazyPagingItems<Reward>,
    private val items1: LazyPagingItems<Reward>,
    private val items2: LazyPagingItems<Reward>,
) : FlowCollector<RewardUsageEvent> {

    override suspend fun emit(value: RewardUsageEvent) {
        collectUsageEvent(value)
    }

    suspend fun collectUsageEvent(event: RewardUsageEvent) {
        // This runs for every event, whether it succeeds or fails.
        fragment.usageViewModel.onRewardUsageEvent()
        // Failed results and other event types leave the lists and the sheet as they are.
        if (event is RewardUsageEvent.UsageResult && event.isSuccessful) {
            items.k()
            items1.k()
            items2.k()
            // This uses the child fragment manager, the same one SheetStateCollector shows the
            // sheet on.
            RewardUsageBottomSheetFragment.dismissSheet(fragment.childFragmentManager)
        }
    }
}

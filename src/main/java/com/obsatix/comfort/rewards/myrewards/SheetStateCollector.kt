package com.obsatix.comfort.rewards.myrewards

import com.obsatix.comfort.rewards.rewardusage.RewardUsageBottomSheetFragment
import kotlinx.coroutines.flow.FlowCollector

class SheetStateCollector(
    private val fragment: MyRewardsFragment,
) : FlowCollector<MyRewardsEvent> {

    override suspend fun emit(value: MyRewardsEvent) {
        collectSheetState(value)
    }

    /**
     * Opens the usage sheet for the event's reward through the child fragment manager, the
     * same manager UsageEventCollector dismisses it from.
     */
    suspend fun collectSheetState(event: MyRewardsEvent) {
        when (event) {
            is MyRewardsEvent.ShowRewardUsage -> {
                RewardUsageBottomSheetFragment.show(
                    fragmentManager = fragment.childFragmentManager,
                    reward = event.reward,
                )
            }
        }
    }
}

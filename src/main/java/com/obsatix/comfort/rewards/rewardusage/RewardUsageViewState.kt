/*
 * Models the reward usage screen as persistent state (the reward and its status) plus one-off
 * events.
 */
package com.obsatix.comfort.rewards.rewardusage

import com.ralrivio.core.domain.Reward

data class RewardUsageViewState(
    val reward: Reward? = null,
    val status: RewardUsageStatus = RewardUsageStatus.Idle,
)

sealed class RewardUsageStatus {
    object Idle : RewardUsageStatus()
    object Loading : RewardUsageStatus()
    /**
     * Error carries no details.
     */
    object Error : RewardUsageStatus()
}

sealed class RewardUsageEvent {
    /**
     * isSuccess tells the outcome apart. Completed carries no text, unlike ShowMessage.
     */
    data class Completed(val isSuccess: Boolean) : RewardUsageEvent()
    data class ShowMessage(val isSuccess: Boolean, val message: String) : RewardUsageEvent()
}

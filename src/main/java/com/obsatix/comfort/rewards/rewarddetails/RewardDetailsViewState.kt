/*
 * Holds one immutable snapshot of the reward details screen. Redeeming is kept in its own
 * RedeemState, so the redeem flow is driven by a single value.
 */
package com.obsatix.comfort.rewards.rewarddetails

import com.ralrivio.core.domain.Reward
import com.ralrivio.taxi_ui.cabrewards.CabRewardsStatus as CabRewardsState

/**
 * isLoading and isCabLoading are separate flags. UseDialog reads isLoading to disable its confirm
 * button.
 */
data class RewardDetailsViewState(
    val reward: Reward? = null,
    val redeemState: RedeemState = RedeemState.Idle,
    val isLoading: Boolean = false,
    val isCabLoading: Boolean = false,
    val cabRewardsState: CabRewardsState? = null,
    val showPrompt: Boolean = false,
)

/** Where redeeming the shown reward stands. */
sealed class RedeemState {
    object Idle : RedeemState()
    object RedeemDialog : RedeemState()
    object NotEnoughPoints : RedeemState()
    object Unavailable : RedeemState()
    object Success : RedeemState()
    /**
     * The only state that carries data, and its message may be null.
     */
    data class Failed(val message: String?) : RedeemState()
}

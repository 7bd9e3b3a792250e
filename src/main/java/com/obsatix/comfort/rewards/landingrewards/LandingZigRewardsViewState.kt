package com.obsatix.comfort.rewards.landingrewards

import com.ralrivio.core.domain.Reward

/**
 * The rewards landing screen's state: whether rewards are on, the latest and quest rewards lists and the count of
 * the user's available rewards (null until it is known).
 */
data class LandingZigRewardsViewState(
    val isRewardsEnabled: Boolean = false,
    val latestRewards: List<Reward> = emptyList(),
    val questRewards: List<Reward> = emptyList(),
    val count: Int? = null,
)

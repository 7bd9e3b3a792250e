package com.obsatix.comfort.rewards.rewarddetails

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.core.domain.RewardApiType

/**
 * The reward details screen's arguments as GlobalNavigator.navigateToRewardDetails puts them: the reward's id,
 * its base type under "code" and the list it was opened from (catalogue or my rewards) under "type".
 */
data class RewardDetailsFragmentArgs(
    val id: String? = null,
    val code: String = "",
    val type: RewardApiType = RewardApiType.CATALOGUE,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardDetailsFragmentArgs = RewardDetailsFragmentArgs(
            id = bundle.getString("id"),
            code = bundle.getString("code") ?: "",
            type = bundle.getSerializable("type") as? RewardApiType ?: RewardApiType.CATALOGUE,
        )
    }
}

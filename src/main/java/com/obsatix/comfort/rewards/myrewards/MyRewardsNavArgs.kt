package com.obsatix.comfort.rewards.myrewards

import android.os.Bundle
import androidx.navigation.NavArgs

/** The my-rewards screen's argument: the status whose tab opens first (GlobalNavigator.navigateToMyRewards). */
data class MyRewardsNavArgs(val status: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyRewardsNavArgs = MyRewardsNavArgs(bundle.getString("status"))
    }
}

/*
 * Shows the empty message for the expired rewards tab by passing a modifier and the localized
 * my_rewards_nothing_expired string to the fragment's showEmptyMessage.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

class ComposeExpiredEmptyState(
    private val fragment: MyRewardsFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        composeExpiredEmptyState()
    }

    /**
     * This is the only one of the three empty states that uses a separate string resource, so its
     * text can change on its own.
     */
    @Composable
    fun composeExpiredEmptyState() {
        fragment.showEmptyMessage(
            Modifier.j(),
            stringResource(R.string.my_rewards_nothing_expired),
        )
    }
}

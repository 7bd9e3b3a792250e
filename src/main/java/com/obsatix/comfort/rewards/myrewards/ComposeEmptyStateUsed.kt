/*
 * Shows the empty message for the used rewards tab by passing a modifier and a localized string to
 * the fragment's showEmptyMessage.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

class ComposeEmptyStateUsed(
    private val fragment: MyRewardsFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        composeEmptyStateUsed()
    }

    /**
     * The resource used here is my_rewards_nothing, the same one the valid rewards empty state
     * shows, so the two tabs show the same text.
     */
    @Composable
    fun composeEmptyStateUsed() {
        fragment.showEmptyMessage(
            Modifier.j(),
            stringResource(R.string.my_rewards_nothing),
        )
    }
}

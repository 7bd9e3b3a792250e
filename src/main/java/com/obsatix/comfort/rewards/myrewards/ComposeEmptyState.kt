/*
 * Shows the empty message for the valid rewards tab by passing a modifier and the localized
 * my_rewards_nothing string to the fragment's showEmptyMessage.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

class ComposeEmptyState(
    private val fragment: MyRewardsFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        composeEmptyState()
    }

    /**
     * The string is read with stringResource, which needs a composition, so this can only run from
     * composable code.
     */
    @Composable
    fun composeEmptyState() {
        fragment.showEmptyMessage(
            Modifier.j(),
            stringResource(R.string.my_rewards_nothing),
        )
    }
}

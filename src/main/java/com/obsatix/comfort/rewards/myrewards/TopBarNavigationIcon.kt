/*
 * Draws the top-bar action icon button; a tap asks the fragment's globalNavigatorService to
 * navigate back.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import unnamed.ActionsScope
import unnamed.RewardsTopBarIcons

internal class TopBarNavigationIcon(
    private val fragment: MyRewardsFragment
) {

    @Composable
    fun ActionsScope.renderNavigationIcon() {
        IconButton(
            onClick = { navigateBack(fragment) },
            content = RewardsTopBarIcons.actionIcon()
        )
    }

    private fun navigateBack(fragment: MyRewardsFragment) {
        // This goes through the fragment's navigator service rather than the back-pressed
        // dispatcher that BackNavigationIcon uses.
        fragment.globalNavigatorService.navigateBack()
    }
}

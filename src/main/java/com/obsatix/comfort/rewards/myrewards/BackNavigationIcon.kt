/*
 * Draws the rewards top-bar back button, whose tap is handed to the optional back-pressed
 * dispatcher given at construction.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import unnamed.RewardsTopBarIcons

internal class BackNavigationIcon(
    private val dispatcher: OnBackPressedDispatcher?
) {

    @Composable
    fun renderBackIcon() {
        IconButton(
            onClick = { onBackClick(dispatcher) },
            content = RewardsTopBarIcons.backIcon()
        )
    }

    private fun onBackClick(dispatcher: OnBackPressedDispatcher?) {
        // With a null dispatcher the tap does nothing; otherwise the dispatcher handles it as a
        // system back press.
        dispatcher?.onBackPressed()
    }
}

/*
 * No-argument callback that asks the actions to open the onboarding screen from the captured back
 * stack entry.
 */
package com.ralrivio.evcharging.navigation

import androidx.navigation.NavBackStackEntry

internal class NavigateToOnBoardHandler(
    private val actions: MainActions,
    private val entry: NavBackStackEntry
) : () -> Unit {
    override fun invoke() = actions.onNavigateToOnBoardScreen(entry)
}

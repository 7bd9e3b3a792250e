package com.ralrivio.evcharging.navigation

import androidx.navigation.NavBackStackEntry

/**
 * Navigates to the onboarding screen.
 *
 * @property actions Main actions for navigation
 * @property entry Navigation back stack entry context
 */
class NavGraphOnBoardAction(
    private val actions: MainActions,
    private val entry: NavBackStackEntry
) : () -> Unit {
    /**
     * Passes the entry captured at construction, not whichever destination is current when
     * invoked.
     */
    override fun invoke() {
        actions.onNavigateToOnBoardScreen(entry)
    }
}

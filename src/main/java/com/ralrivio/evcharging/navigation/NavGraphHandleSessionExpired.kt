package com.ralrivio.evcharging.navigation

import androidx.navigation.NavBackStackEntry

/**
 * Passes the back stack entry to [MainActions.handleSessionExpired].
 *
 * @property actions Main actions for handling session expiration
 * @property entry Navigation back stack entry context
 */
class NavGraphHandleSessionExpired(
    private val actions: MainActions,
    private val entry: NavBackStackEntry
) : () -> Unit {
    /**
     * Uses the entry captured at construction, so expiry is handled for that destination even if
     * invoked later.
     */
    override fun invoke() {
        actions.handleSessionExpired(entry)
    }
}

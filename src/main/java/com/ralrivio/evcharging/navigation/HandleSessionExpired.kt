/*
 * Forwards the given back-stack entry to the actions' session-expired handler.
 */
package com.ralrivio.evcharging.navigation

import androidx.navigation.NavBackStackEntry

internal fun HandleSessionExpired(
    actions: MainActions,
    it: NavBackStackEntry,
) {
    actions.handleSessionExpired(it)
}

/*
 * Menu click handler for deal detail that opens the menu through MainActions, passing the back
 * stack entry it was built with.
 */
package com.ralrivio.deals_ui.navigation

import androidx.navigation.NavBackStackEntry

internal class DealDetailMenuAction(
    private val actions: MainActions,
    private val entry: NavBackStackEntry,
) : () -> Unit {
    override fun invoke() {
        actions.openMenu().invoke(entry)
    }
}

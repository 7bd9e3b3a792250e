/*
 * Wraps MainActions.onPopBackStack as a plain no-argument function value.
 */
package com.ralrivio.evcharging.navigation

internal class PopBackStackAction(private val actions: MainActions) : () -> Unit {
    override fun invoke() {
        actions.onPopBackStack()
    }
}

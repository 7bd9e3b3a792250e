/*
 * Wraps the fragment's back navigation as a no-argument callback for state handlers.
 */
package com.ralrivio.marketplace.ui.home.reservations

internal class PopBackStackAction(private val fragment: BookTableFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStack()
    }
}

/*
 * Shared callback for the search clear action that does nothing when invoked.
 */
package com.ralrivio.deals_ui.navigation

internal object SearchNoOpAction : () -> Unit {
    override fun invoke() {
        Unit
    }
}

/*
 * Steps the charter pager back one page and hides the add-on section, doing nothing when already
 * on the first page.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class MoveToPreviousReducer {

    suspend operator fun invoke(container: SimpleSyntax<CharterState, CharterSideEffect>) {
        // At index 0 no reduce runs, and the state, including showAddOn, stays untouched.
        if (container.state.currentPageIndex > 0) {
            container.reduce { decrementPageIndex(this) }
        }
    }

    private fun decrementPageIndex(context: SimpleContext<CharterState>): CharterState {
        return context.state.copy(
            showAddOn = false,
            currentPageIndex = context.state.currentPageIndex - 1
        )
    }
}

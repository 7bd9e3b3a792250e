/*
 * Advances the charter pager by one page, reducing the state to the next page index while hiding
 * the add-on section.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class MoveForwardReducer {

    suspend operator fun invoke(container: SimpleSyntax<CharterState, CharterSideEffect>) {
        container.reduce { incrementPageIndex(this) }
    }

    private fun incrementPageIndex(context: SimpleContext<CharterState>): CharterState {
        // For example, index 2 becomes 3 and showAddOn becomes false.
        return context.state.copy(
            showAddOn = false,
            currentPageIndex = context.state.currentPageIndex + 1
        )
    }
}

/*
 * Switches the charter screen to its main sub-screen through one Orbit reduce that sets only
 * subScreen, leaving all other state fields as they were.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class MoveToMainReducer {

    suspend operator fun invoke(container: SimpleSyntax<CharterState, CharterSideEffect>) {
        container.reduce { showMainScreen(this) }
    }

    private fun showMainScreen(context: SimpleContext<CharterState>): CharterState {
        return context.state.copy(subScreen = SubScreen.Main)
    }
}

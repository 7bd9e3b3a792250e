/*
 * Switches the charter screen to the Poc sub-screen with one Orbit reduce that changes only
 * subScreen; other state fields are copied unchanged.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class MoveToPocReducer {

    suspend operator fun invoke(container: SimpleSyntax<CharterState, CharterSideEffect>) {
        container.reduce { showPocScreen(this) }
    }

    private fun showPocScreen(context: SimpleContext<CharterState>): CharterState {
        return context.state.copy(subScreen = SubScreen.Poc)
    }
}

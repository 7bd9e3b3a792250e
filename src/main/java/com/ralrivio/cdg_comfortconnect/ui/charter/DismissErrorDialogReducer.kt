/*
 * Closes any charter dialog by running a single Orbit reduce that sets the dialog field back to
 * its idle value, leaving every other state field unchanged.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class DismissErrorDialogReducer {

    suspend operator fun invoke(container: SimpleSyntax<CharterState, CharterSideEffect>) {
        container.reduce { resetDialogToIdle(this) }
    }

    private fun resetDialogToIdle(context: SimpleContext<CharterState>): CharterState {
        return context.state.copy(dialog = CharterDialog.Idle)
    }
}

/*
 * Orbit reducer that turns a failure into a dialog state and stores the throwable in errorWarning
 * in both branches.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.core.data.client.NoInternetException
import org.orbitmvi.orbit.syntax.simple.reduce
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import timber.log.Timber
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<CharterState, CharterSideEffect>.showErrorDialog(throwable: Throwable) {
    // Only NoInternetException gets the NoInternet dialog and a debug log. Every other throwable
    // falls through to the generic Error dialog without logging.
    if (throwable is NoInternetException) {
        Timber.d(throwable.toString())
        reduce {
            state.copy(
                dialog = CharterDialog.NoInternet,
                errorWarning = throwable
            )
        }
    } else {
        reduce { state.copy(dialog = CharterDialog.Error, errorWarning = throwable) }
    }
}

/*
 * Handles a failed policy load by first clearing the loading flag in state and then posting an
 * error side effect for the UI.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

internal class FetchPolicyFailureHandler {

    suspend operator fun invoke(
        failure: Throwable,
        container: SimpleSyntax<CharterState, CharterSideEffect>,
    ) {
        container.reduce { resetState(this) }
        // Falls back to the text Error when the throwable carries no message.
        container.postSideEffect(CharterSideEffect.ShowError(message = failure.message ?: "Error"))
    }

    private fun resetState(context: SimpleContext<CharterState>): CharterState {
        return context.state.copy(isLoading = false)
    }
}

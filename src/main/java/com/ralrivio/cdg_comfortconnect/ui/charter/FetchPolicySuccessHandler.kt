/*
 * Stores a loaded policy text in the charter state through one Orbit reduce, replacing any
 * previous policy string.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class FetchPolicySuccessHandler {

    suspend operator fun invoke(
        policy: String,
        container: SimpleSyntax<CharterState, CharterSideEffect>,
    ) {
        container.reduce { withPolicy(policy, this) }
    }

    /**
     * Leaves isLoading untouched; only policyString changes.
     */
    private fun withPolicy(policy: String, context: SimpleContext<CharterState>): CharterState {
        return context.state.copy(policyString = policy)
    }
}

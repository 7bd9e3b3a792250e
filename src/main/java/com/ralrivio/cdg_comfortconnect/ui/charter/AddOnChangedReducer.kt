/*
 * Runs one Orbit reduce that replaces the add-on flag and list in the charter state with the
 * values captured at construction.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class AddOnChangedReducer(
    private val enabled: Boolean,
    private val addOns: List<AddOn>,
) {

    suspend operator fun invoke(container: SimpleSyntax<CharterState, CharterSideEffect>) {
        container.reduce { withAddOns(enabled, addOns, this) }
    }

    private fun withAddOns(
        enabled: Boolean,
        addOns: List<AddOn>,
        context: SimpleContext<CharterState>,
    ): CharterState {
        // Both fields are set together, so passing an empty list clears any earlier add-ons.
        return context.state.copy(
            showAddOn = enabled,
            addOns = addOns
        )
    }
}

/*
 * Composable content for the deals search destination. Back pops the stack, clear calls
 * SearchNoOpAction, and tapping a deal opens its detail through SearchDealAction from this back
 * stack entry. It uses only MainActions, with no ui state or view model.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.search.DealsSearchRoute
import unnamed.ComposableScope

internal class DealsSearchDestination(
    private val actions: MainActions,
) : Function4<ComposableScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: ComposableScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                484964385,
                changed,
                -1,
                "com.ralrivio.deals_ui.navigation.DealsNavGraph.<anonymous>.<anonymous> (DealsNavGraph.kt:317)"
            )
        }
        // SearchDealAction is rebuilt on each invocation, so it holds the entry passed in for this
        // composition.
        DealsSearchRoute(
            onBack = actions.navigateBack(),
            onClear = SearchNoOpAction,
            onDealClick = SearchDealAction(actions, it),
            composer = composer,
            changed = 48,
            default = 8,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

/*
 * Composable content for the my deals destination. It wires status taps to MyDealsStatusAction and
 * the book-my-ride button to a navigate-back callback, then calls MyDealsRoute. Tracing brackets
 * the call only while a trace is in progress.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.mydeals.MyDealsRoute
import unnamed.ComposableScope

internal class MyDealsDestination(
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
                -1809192679,
                changed,
                -1,
                "com.ralrivio.deals_ui.navigation.DealsNavGraph.<anonymous>.<anonymous> (DealsNavGraph.kt:479)"
            )
        }
        val onStatusClick = MyDealsStatusAction(actions, it)
        // The book-my-ride button only pops the back stack, using the same navigateBack callback
        // as other back buttons.
        val onBookMyRide = actions.navigateBack()
        MyDealsRoute(
            onBookMyRide = onBookMyRide,
            onStatusClick = onStatusClick,
            composer = composer,
            changed = 0,
            default = 2,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

/*
 * Renders the error-report web view for its route. It reads none of the entry's arguments, and
 * pressing back pops the back stack.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.EVWebView
import com.ralrivio.evcharging.ui.EVWebViewMode
import androidx.compose.animation.AnimatedContentScope

internal class ReportErrorRouteLambda(
    private val actions: MainActions
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Unlike the custom link route, this mode carries no url or title.
        EVWebView(
            mode = EVWebViewMode.ReportErrorWebView,
            onBackPressed = {
                actions.onPopBackStack()
            },
        )
    }
}

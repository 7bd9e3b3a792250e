/*
 * Shows the help page as an EVWebView in HelpWebView mode. invoke runs the private composable with
 * the supplied AnimatedContentScope as receiver, and a back press in the web view pops the
 * navigation back stack through MainActions.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.EVWebView
import com.ralrivio.evcharging.ui.EVWebViewMode
import androidx.compose.animation.AnimatedContentScope

internal class HelpRoute(
    private val actions: MainActions
) {

    @Composable
    private fun AnimatedContentScope.showHelpWebView(
        backStack: NavBackStackEntry
    ) {
        EVWebView(
            mode = EVWebViewMode.HelpWebView,
            onBackPressed = { actions.onPopBackStack() }
        )
    }

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        with(scope) {
            showHelpWebView(backStackEntry)
        }
    }
}

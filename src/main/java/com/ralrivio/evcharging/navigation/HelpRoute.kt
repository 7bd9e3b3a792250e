package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.EVWebView
import com.ralrivio.evcharging.ui.EVWebViewMode
import androidx.compose.animation.AnimatedContentScope as vp

internal class HelpRoute(
    private val actions: MainActions
) {

    @Composable
    private fun vp.showHelpWebView(
        backStack: NavBackStackEntry
    ) {
        EVWebView(
            mode = EVWebViewMode.HelpWebView,
            onBackPressed = { actions.onPopBackStack() }
        )
    }

    @Composable
    operator fun invoke(
        scope: vp,
        backStackEntry: NavBackStackEntry
    ) {
        with(scope) {
            showHelpWebView(backStackEntry)
        }
    }
}

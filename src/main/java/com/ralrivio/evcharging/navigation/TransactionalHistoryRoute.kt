package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.EVWebView
import com.ralrivio.evcharging.ui.EVWebViewMode
import androidx.compose.animation.AnimatedContentScope as vp

internal class TransactionalHistoryRoute(
    private val actions: MainActions
) {

    @Composable
    private fun vp.showTransactionalHistory(
        backStack: NavBackStackEntry
    ) {
        EVWebView(
            mode = EVWebViewMode.TransactionalHistoryWebView,
            onBackPressed = { actions.onPopBackStack() }
        )
    }

    @Composable
    operator fun invoke(
        scope: vp,
        backStackEntry: NavBackStackEntry
    ) {
        with(scope) {
            showTransactionalHistory(backStackEntry)
        }
    }
}

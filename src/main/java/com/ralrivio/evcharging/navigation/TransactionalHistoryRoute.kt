/*
 * Shows the transaction history page as an EVWebView in TransactionalHistoryWebView mode. invoke
 * calls the private composable with the AnimatedContentScope as receiver, and a back press inside
 * the web view pops the back stack through MainActions.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.EVWebView
import com.ralrivio.evcharging.ui.EVWebViewMode
import androidx.compose.animation.AnimatedContentScope

internal class TransactionalHistoryRoute(
    private val actions: MainActions
) {

    @Composable
    private fun AnimatedContentScope.showTransactionalHistory(
        backStack: NavBackStackEntry
    ) {
        EVWebView(
            mode = EVWebViewMode.TransactionalHistoryWebView,
            onBackPressed = { actions.onPopBackStack() }
        )
    }

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        with(scope) {
            showTransactionalHistory(backStackEntry)
        }
    }
}

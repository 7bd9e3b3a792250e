/*
 * Shows the transaction history screen. Back pops the stack. The forward action opens the
 * transactional history web address in an external browser and then records a
 * TransactionalHistoryEvent through the analytics tracker.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.EVWebViewMode
import com.ralrivio.evcharging.ui.transactional_history.TransHistoryScreen
import com.ralrivio.evcharging.utils.openWithExternalBrowser
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.TransactionalHistoryEvent
import androidx.compose.animation.AnimatedContentScope

internal class TransactionalHistoryComposable(
    private val actions: MainActions,
    private val analytics: AnalyticEvent,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // Read during composition because the forward lambda runs later, outside composition,
        // where LocalContext cannot be read.
        val context = LocalContext.current
        TransHistoryScreen(
            onBack = { actions.onPopBackStack() },
            forward = {
                openWithExternalBrowser(
                    context = context,
                    url = EVWebViewMode.TransactionalHistoryWebView.url
                )
                analytics.trackEvent(TransactionalHistoryEvent(""))
            }
        )
    }

}

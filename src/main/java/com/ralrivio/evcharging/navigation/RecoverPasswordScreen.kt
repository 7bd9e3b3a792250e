/*
 * Builds the recover-password destination: it intercepts back presses, records one analytics
 * event, gets the view model from Koin and wires the route's callbacks to navigation actions.
 * Every navigation callback reuses the same back-stack entry, and the route's events go straight
 * to the view model's handleEvent.
 */
package com.ralrivio.evcharging.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

import com.ralrivio.evcharging.ui.recover_password.RecoverPasswordRoute
import com.ralrivio.evcharging.ui.recover_password.RecoverPasswordViewModel

import org.koin.androidx.compose.koinViewModel

import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.TrackingEvent

@Composable
internal fun RecoverPasswordScreen(
    onBack: (Boolean) -> Unit,
    analytics: AnalyticEvent,
    parentChanged: Int,
    actions: MainActions,
    backStackEntry: NavBackStackEntry,
) {
    // Always enabled, so system back calls onBack(true) instead of the default back behaviour.
    BackHandler(true) { onBack(true) }
    // The Unit key runs this once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        analytics.trackEvent(TrackingEvent.RECOVER_PASSWORD_VIEWED)
    }
    val recoverPasswordViewModel: RecoverPasswordViewModel =
        koinViewModel<RecoverPasswordViewModel>()
    RecoverPasswordRoute(
        recoverPasswordViewModel = recoverPasswordViewModel,
        goToVerifyEmailScreen = {
            actions.onNavigateToCheckEmail("reset", backStackEntry)
        },
        handleEvent = recoverPasswordViewModel::handleEvent,
        back = { actions.onPopBackStack() },
        onSessionExpired = { actions.handleSessionExpired(backStackEntry) },
        onRedirectOnBoard = { actions.onNavigateToOnBoardScreen(backStackEntry) },
    )
}

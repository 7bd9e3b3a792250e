/*
 * Reads the "mode" argument from the back stack entry and maps it to a check email screen mode. It
 * logs one analytics event for that mode, then shows the screen, whose login callback navigates
 * through MainActions using this entry.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.analytics.CheckEmailPasswordResetEvent
import com.ralrivio.evcharging.analytics.CheckEmailVerifyEvent
import com.ralrivio.evcharging.ui.registration.CheckEmailScreen
import com.ralrivio.evcharging.ui.registration.CheckEmailScreenMode
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import androidx.compose.animation.AnimatedContentScope

/**
 * Shows the check email screen.
 *
 * @property analytics The analytics event tracker
 * @property actions Main actions including navigation callbacks
 */
class NavGraphCheckEmailRoute(
    private val analytics: AnalyticEvent,
    private val actions: MainActions
) {

    @Composable
    operator fun invoke(composable: AnimatedContentScope, entry: NavBackStackEntry) {
        // When the argument or the whole bundle is missing, the mode falls back to "verify".
        val modeString = entry.arguments?.getString("mode") ?: "verify"
        // Only the exact string "verify" selects email verification; any other value gives
        // password reset.
        val mode = if (modeString == "verify") {
            CheckEmailScreenMode.VERIFY_EMAIL
        } else {
            CheckEmailScreenMode.PASSWORD_RESET
        }
        // Keyed on Unit, so the event fires once when this destination enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            when (mode) {
                CheckEmailScreenMode.VERIFY_EMAIL -> analytics.trackEvent(CheckEmailVerifyEvent)
                CheckEmailScreenMode.PASSWORD_RESET -> analytics.trackEvent(CheckEmailPasswordResetEvent)
                else -> {}
            }
        }
        CheckEmailScreen(
            screenMode = mode,
            analytics = analytics,
            onLaunchLoginScreen = {
                actions.onNavigateToLogin(entry)
            },
        )
    }
}

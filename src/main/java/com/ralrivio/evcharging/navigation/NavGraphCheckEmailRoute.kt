package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.registration.CheckEmailScreen
import com.ralrivio.evcharging.ui.registration.CheckEmailScreenMode
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import unnamed.CheckEmailPasswordResetEvent
import unnamed.CheckEmailVerifyEvent
import androidx.compose.animation.AnimatedContentScope as vp

/**
 * Shows the check email screen.
 *
 * @property analytics The analytics event tracker
 * @property actions Main actions including navigation callbacks
 */
class NavGraphCheckEmailRoute(
    private val analytics: AnalyticEvent,
    private val actions: MainActions
) : (vp, NavBackStackEntry, Composer, Int) -> Unit {
    
    /**
     * Reads the optional mode argument, picks the screen variant, logs its view event once, then
     * shows the screen.
     */
    private fun showCheckEmailScreen(composable: vp, entry: NavBackStackEntry, composer: Composer, i: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1809602459,
                i,
                -1,
                "com.ralrivio.evcharging.navigation.NavGraph.<anonymous>.<anonymous> (NavGraph.kt:645)"
            )
        }
        val args2 = entry.arguments
        // A missing arguments bundle or a missing mode both fall back to "verify", so email
        // verification is the default.
        val modeString = args2?.getString("mode") ?: "verify"
        // Only the exact string "verify" selects verification; any other value, including an
        // unknown one, shows the password reset variant.
        val mode = if (modeString == "verify") {
            CheckEmailScreenMode.VERIFY_EMAIL
        } else {
            CheckEmailScreenMode.PASSWORD_RESET
        }
        // Keyed on Unit, so the event is logged once when this destination enters composition, not
        // on every recomposition.
        LaunchedEffect(
            Unit,
            {
                when (mode) {
                    CheckEmailScreenMode.VERIFY_EMAIL -> {
                        analytics.trackEvent(CheckEmailVerifyEvent)
                    }

                    CheckEmailScreenMode.PASSWORD_RESET -> {
                        analytics.trackEvent(CheckEmailPasswordResetEvent)
                    }

                    else -> {
                    }
                }
            },
            composer,
            64
        )
        CheckEmailScreen(
            null,
            mode = mode,
            analytics = analytics,
            onBackToLoginClick = {
                actions.onNavigateToLogin(entry)
            },
            composer,
            512,
            1
        )
        // Must stay paired with the trace start above so trace sections nest correctly.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(composable: vp, entry: NavBackStackEntry, composer: Composer, i: Int) {
        showCheckEmailScreen(composable, entry, composer, i)
    }

}

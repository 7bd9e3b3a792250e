/*
 * Hosts the splash destination. On first composition it creates a notification channel and, for a
 * non-returning launch, records login success or failure analytics. For a returning launch that
 * carries a station, it jumps straight to the charging screen if the app is still on the splash
 * route. SplashScreen's redirect callbacks map onto MainActions navigation calls. A back press,
 * whether from the BackHandler or the screen's own callback, calls onResult(true).
 */
package com.ralrivio.evcharging.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.splash.SplashScreen
import com.ralrivio.evcharging.ui.splash.SplashViewModel
import com.ralrivio.evcharging.utils.createNotificationChannel
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import com.ralrivio.evcharging.analytics.LoginFailureEvent
import com.ralrivio.evcharging.analytics.LoginSuccessEvent
import com.ralrivio.evcharging.navigation.Routes as NavRoutes
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope

internal class SplashDestination(
    private val onResult: (Boolean) -> Unit,
    private val requestCode: Int,
    private val viewModel: SplashViewModel,
    private val isReturning: Boolean,
    private val loginResult: Boolean?,
    private val station: StationUIModel?,
    private val navController: NavHostController,
    private val actions: MainActions,
    private val analytics: AnalyticEvent,
) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val context = LocalContext.current
        // Enabled with true, this handler takes every back press while the destination is
        // composed, so the system never pops splash by default.
        BackHandler(true) {
            onResult(true)
        }
        // Runs once when the destination enters composition; if the destination leaves composition
        // before the block finishes, the block is cancelled.
        LaunchedEffect(Unit) {
            createNotificationChannel("CHANNEL_ID", context)

            // Login analytics are skipped for returning launches, and a null loginResult records
            // nothing. Example: isReturning false with loginResult false tracks LoginFailureEvent.
            if (!isReturning) {
                loginResult?.let { runnable ->
                    when (runnable) {
                        true -> {
                            analytics.trackEvent(LoginSuccessEvent())
                        }

                        false -> {
                            analytics.trackEvent(LoginFailureEvent())
                        }
                    }
                }
            }

            // A station alone does not trigger navigation; the launch must also be returning.
            if (station != null && isReturning) {
                // Open the charging screen while the current route is the splash route
                val currentRoute =
                    navController.currentDestination?.route
                // The route check stops a second navigation if something, such as a SplashScreen
                // redirect, has already moved the app off splash.
                if (currentRoute == NavRoutes.Splash.route()) {
                    // station.evs must be non-empty, since first() throws on an empty list.
                    actions.onNavigateToChargingScreen(
                        station,
                        station.evs.first(),
                        true,
                        backStackEntry
                    )
                }
            }
        }

        SplashScreen(
            splashViewModel = viewModel,
            onRedirectOnBoard = {
                actions.onNavigateToOnBoardScreen(backStackEntry)
            },
            onRedirectLogin = {
                actions.handleSessionExpired(backStackEntry)
            },
            onRedirectHome = {
                actions.onNavigateHome()
            },
            onBackPressed = {
                onResult(true)
            },
            onRedirectCharging = {
                actions.onNavigateToChargingScreen(
                    it,
                    it.evs.first(),
                    true,
                    backStackEntry
                )
            }
        )
    }

}

/*
 * Hosts the feature's Compose navigation. It builds one ZigAroundActions per controller and
 * registers a destination listener. On every route change the listener passes that route's
 * status-bar color and dark-theme flag to onChangeToolbar. The start destination comes from the
 * key, and four sub-graphs receive the shared actions, analytics and outer navigator under the
 * "root" route. The listener is added inside a DisposableEffect and removed when the effect is
 * disposed.
 */
package com.ralrivio.zig_around_ui.navigation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.zig_around_ui.navigation.graphs.boardingPassNavGraph
import com.ralrivio.zig_around_ui.navigation.graphs.landingNavGraph
import com.ralrivio.zig_around_ui.navigation.graphs.ticketSummaryNavGraph
import com.ralrivio.zig_around_ui.navigation.graphs.tripReceiptNavGraph
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent
import com.ralrivio.navigation.Navigator2 as NavNavigator

@OptIn(ExperimentalAnimationApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
public fun ZigAroundNavGraph(
    modifier: Modifier = Modifier,
    key: ZigAroundKey?,
    analyticEvent: AnalyticEvent,
    navigator: NavNavigator,
    navController: NavHostController = rememberNavController(),
    onChangeToolbar: (Color?, Boolean?, String?) -> Unit
) {
    // Keyed on navController, so recompositions reuse the same actions object and a new one is
    // built only when a different controller instance is passed in.
    val actions = remember(navController) { ZigAroundActions(navController) }
    val context = LocalContext.current
    // Remembered per onChangeToolbar so the DisposableEffect below is not restarted on every
    // recomposition. The title argument is always null, and destination.route may itself be null
    // when it is looked up.
    val toolBarListener: (NavController, NavDestination, Bundle?) -> Unit = remember(onChangeToolbar) {
        { _, destination, _ ->
            onChangeToolbar.invoke(
                ZigAroundScreen.getStatusBarColor(destination.route),
                ZigAroundScreen.isDarkTheme(destination.route),
                null
            )
        }
    }
    // Whenever the controller, context or toolbar listener changes, onDispose removes the old
    // listener before a new one is added. This keeps destination changes from firing duplicate
    // callbacks.
    DisposableEffect(navController, context, toolBarListener) {
        val listener = LoggingDestinationChangedListener(
            context,
            toolBarListener
        ).apply {
            tag("ZigAroundNavigationLog")
            logEnable(true)
        }
        // NavController calls a newly added listener at once if it already has a current
        // destination, so the toolbar is updated immediately rather than only on the next
        // navigation.
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // Opened from activities: confirmed bookings start at the boarding pass, others at the receipt.
    val startDestination = when (key?.whereFrom) {
        "activities_zig_around" -> {
            // key is non-null here because whereFrom matched a string. The status match is exact and
            // case-sensitive; any other value, null included, opens the receipt.
            if (key.bookingStatus == "Confirmed") {
                "boarding_pass"
            } else {
                "trip_receipt"
            }
        }
        else -> {
            "landing"
        }
    }
    // Forward navigation slides in and out to the left over 500 ms, and pops slide to the right.
    // For example, a null key makes whereFrom null, so startDestination becomes "landing", and a
    // graph built in the builder below has to declare that route.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        route = "root",
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(500)) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(500)) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(500)) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(500)) },
        modifier = modifier,
        builder = {
            landingNavGraph(
                actions = actions,
                analyticEvent = analyticEvent,
                navigator = navigator
            )
            ticketSummaryNavGraph(
                key = key,
                actions = actions,
                analyticEvent = analyticEvent,
                navigator = navigator
            )
            boardingPassNavGraph(key = key, actions = actions, navigator = navigator, analyticEvent = analyticEvent)
            tripReceiptNavGraph(key = key, actions = actions, analyticEvent = analyticEvent, navigator = navigator)
        }
    )
}

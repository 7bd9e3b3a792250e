/*
 * Hosts the airport shuttle screens: it picks a start route from the incoming key, builds a
 * NavHost with slide transitions and registers the booking, receipt, summary and boarding pass
 * graphs. All four graphs share one Actions and the same Navigator2. A destination listener is
 * registered while the composable is in composition and removed on disposal. It reports each new
 * route's status bar colour, theme flag and title through onChangeToolbar.
 */
package com.ralrivio.airport_shuttle_ui.navigation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ralrivio.airport_shuttle_ui.navigation.graphs.boardingPassNavGraph
import com.ralrivio.airport_shuttle_ui.navigation.graphs.bookingNavGraph
import com.ralrivio.airport_shuttle_ui.navigation.graphs.ticketReceiptNavGraph
import com.ralrivio.airport_shuttle_ui.navigation.graphs.ticketSummaryNavGraph
import com.ralrivio.navigation.keys.AirportShuttleKey
import androidx.navigation.compose.NavHost
import com.ralrivio.core.analytics.AnalyticsEvent
import com.ralrivio.navigation.Navigator2

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun NavGraph(
    modifier: Modifier = Modifier,
    airportShuttleKey: AirportShuttleKey?,
    analyticsEvent: AnalyticsEvent,
    asNavigator: Navigator2,
    navController: NavHostController = rememberNavController(),
    onNavigateToShopfrontScreen: () -> Unit,
    onChangeToolbar: (bar: Color?, bool: Boolean?, title: String?) -> Unit
) {
    val context = LocalContext.current

    // Keyed on navController, so a new controller gets a fresh Actions rather than one still
    // holding the old controller.
    val actions = remember(navController) {
        Actions(navController)
    }
    // Remembered per onChangeToolbar so the effect below sees the same callback across
    // recompositions and does not re-register the listener. A null route becomes an empty string
    // before the Screens lookups.
    val clb: (NavController, NavDestination, Bundle?) -> Unit = remember(onChangeToolbar) {
        { _, destination, _ ->
            onChangeToolbar(
                Screens.getStatusBarColor(destination.route.orEmpty()),
                Screens.isDarkTheme(destination.route.orEmpty()),
                Screens.getScreenTitle(destination.route.orEmpty())
            )
        }
    }
    // Whenever the controller, context or callback changes, the old logger is removed in onDispose
    // and a new one is added.
    DisposableEffect(navController, context, clb) {
        val logger = AsNavigationLogger(context, clb)
        logger.setTag("ASNavigationLog")
        logger.setEnabled(true)
        navController.addOnDestinationChangedListener(logger)
        onDispose { navController.removeOnDestinationChangedListener(logger) }
    }

    // Opened from activities: confirmed bookings start at the boarding pass, others at the receipt
    val startDestination =
        if (airportShuttleKey?.whereFrom == "activities_airport_shuttle") {
            // airportShuttleKey is known to be non-null here because the safe-call comparison
            // above only matches a non-null key. A null key, or any other whereFrom, starts at
            // booking.
            if (airportShuttleKey.bookingStatus == "Confirmed") {
                "boarding_pass"
            } else {
                "ticket_receipt"
            }
        } else {
            "booking"
        }
    // Each possible start route must name a destination registered by one of the graph builders
    // below. Forward navigation slides in and out toward the start edge and pops slide toward the
    // end edge, each over 500 ms.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        route = "root",
        enterTransition = { slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(500)) },
        exitTransition = { slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(500)) },
        popEnterTransition = { slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(500)) },
        popExitTransition = { slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(500)) }
    ) {
        bookingNavGraph(
            actions = actions,
            analyticsEvent = analyticsEvent,
            backToShopfront = onNavigateToShopfrontScreen,
        )
        ticketReceiptNavGraph(
            key = airportShuttleKey,
            actions = actions,
            asNavigator = asNavigator,
        )
        ticketSummaryNavGraph(
            argument = airportShuttleKey,
            actions = actions,
            analyticsEvent = analyticsEvent,
            asNavigator = asNavigator,
            onNavigateToShopfrontScreen = onNavigateToShopfrontScreen,
        )
        // The boarding pass graph gets the shop front callback as its back press handler, just as
        // the booking graph gets it as backToShopfront.
        boardingPassNavGraph(
            key = airportShuttleKey,
            analyticsEvent = analyticsEvent,
            asNavigator = asNavigator,
            actions = actions,
            onBackPress = onNavigateToShopfrontScreen,
        )
    }
}

/*
 * Sets up the airport transfer navigation host and its two nested graphs. It keeps one Actions per
 * NavHostController, turns each destination change into toolbar values through a logging listener,
 * picks the start screen from the entry key, and applies 500 ms slide transitions. The listener is
 * added while this composable is in composition and removed on dispose. A new navController or
 * onChangeToolbar rebuilds the remembered listeners, so the effect swaps the old listener for the
 * new one.
 */
package com.ralrivio.airport_transfer_ui.navigation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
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
import com.ralrivio.airport_transfer_ui.navigation.graphs.bookingDetailNavGraph
import com.ralrivio.airport_transfer_ui.navigation.graphs.bookingNavGraph
import com.ralrivio.navigation.keys.AirportTransferKey
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.obsatix.comfort.airporttransfer.AirportTransferActions as AirportTransferNavigator
import com.ralrivio.airport_shuttle_ui.navigation.AsNavigationLogger as NavLogListener
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun NavGraph(
    modifier: Modifier = Modifier,
    key: AirportTransferKey?,
    navigator: AirportTransferNavigator,
    navController: NavHostController = rememberNavController(),
    onChangeToolbar: (Color?, Boolean?, String?) -> Unit,
    requestCardRegRef: () -> String?,
    analyticsEvent: AnalyticEvent,
    showOnboarding: Boolean = false
) {
    // Keyed on navController, so Actions always drives the same controller the NavHost uses, and a
    // new controller gets new Actions.
    val actions = remember(navController) {
        com.ralrivio.airport_transfer_ui.navigation.Actions(
            navController = navController
        )
    }

    val context = LocalContext.current
    // Each destination route goes through Screens to get the status bar colour, dark theme flag
    // and title. A null route becomes an empty string before each lookup.
    val destinationListener = remember(onChangeToolbar) {
        { _: NavController, destination: NavDestination, _: Bundle? ->
            onChangeToolbar(
                Screens.getStatusBarColor(destination.route.orEmpty()),
                Screens.isDarkTheme(destination.route.orEmpty()),
                Screens.getScreenTitle(destination.route.orEmpty())
            )
        }
    }
    // Wraps destinationListener, so toolbar updates reach onChangeToolbar through this logger,
    // which is the only listener registered on the controller.
    val logListener = remember(context, destinationListener) {
        NavLogListener(
            context = context,
            onChanged = destinationListener
        ).apply {
            setTag("AirportTransferNavigationLog")
            setEnabled(true)
        }
    }
    // onDispose removes the listener when the keys change or the host leaves composition, so an
    // old listener never stays attached next to its replacement.
    DisposableEffect(navController, logListener) {
        navController.addOnDestinationChangedListener(logListener)
        onDispose { navController.removeOnDestinationChangedListener(logListener) }
    }

    // For example, whereFrom "activities_airport_transfer" opens "booking_detail" first. A null
    // key or any other value opens "booking".
    val screenStartDestinations = if (key?.whereFrom == "activities_airport_transfer") {
        "booking_detail"
    } else "booking"

    // This graph is named "root". Forward moves slide toward Start and pops slide toward End, each
    // over 500 ms.
    NavHost(
        navController = navController,
        startDestination = screenStartDestinations,
        modifier = modifier,
        route = "root",
        enterTransition = { slideIntoContainer(  towards = AnimatedContentTransitionScope.SlideDirection.Start , animationSpec = tween(500)) },
        exitTransition = { slideOutOfContainer(  towards = AnimatedContentTransitionScope.SlideDirection.Start, animationSpec= tween(500))},
        popEnterTransition = { slideIntoContainer(  towards = AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(500)) },
        popExitTransition = { slideOutOfContainer(  towards = AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(500)) },
    ) {
        // showBooking is the inverse of showOnboarding, so it is true unless the caller sets
        // showOnboarding.
        bookingNavGraph(
            key = key,
            actions = actions,
            analyticsEvent = analyticsEvent,
            requestCardRegRef = requestCardRegRef,
            navigator = navigator,
            showBooking = !showOnboarding
        )
        bookingDetailNavGraph(
            key = key,
            actions = actions,
            analyticsEvent = analyticsEvent,
            navigator = navigator
        )
    }
}

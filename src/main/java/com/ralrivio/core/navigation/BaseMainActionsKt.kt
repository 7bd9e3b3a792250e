@file:JvmName("BaseMainActionsKt")

package com.ralrivio.core.navigation

import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.navOptions

fun NavBackStackEntry.isResumed(): Boolean {
    // True only in RESUMED, so an entry that is still STARTED or is leaving counts as not resumed.
    return this.isLifecycleResumed()
}
private fun NavBackStackEntry.isLifecycleResumed() =
    this.lifecycle.currentState == Lifecycle.State.RESUMED

fun NavController.navigateWithArgs(
    route: String,
    args: Bundle,
    extras: Navigator.Extras?,
    popUpTo: (NavOptionsBuilder.() -> Unit)?
) {
    // The route becomes the navigation library's internal route URI so it can be matched against
    // the graph.
    val request =
        NavDeepLinkRequest.Builder.fromUri(
            NavDestination.createRoute(route).toUri()
        ).build()
    val navOptions = if (popUpTo != null) {
        navOptions(popUpTo)
    } else null

    // Navigate by destination id when the route matches the graph, so the arguments are passed along
    graph.matchDeepLink(request)?.let {
        // When the route is not in the graph, navigation falls back to the route, and the args are
        // not passed.
        navigate(it.destination.id, args, navOptions, extras)
    } ?: navigate(route, navOptions, extras)
}

fun NavOptionsBuilder.popUpToTop(navController: NavController, inclusive: Boolean = false) {
    // Does nothing when there is no current destination route. With inclusive, the current
    // destination is popped as well.
    navController.currentBackStackEntry?.destination?.route?.let {
        popUpTo(it) {
            this.inclusive = inclusive
        }
    }
}

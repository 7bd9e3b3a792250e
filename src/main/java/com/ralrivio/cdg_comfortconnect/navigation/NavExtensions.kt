/*
 * Navigates to a route while carrying a Bundle of arguments, and tells whether a back-stack entry
 * is resumed.
 */
package com.ralrivio.cdg_comfortconnect.navigation

import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/* The charter graph's navigation helpers, which MainActions calls (moved out of NavGraph.kt). */

fun NavController.navigateWithParams(
    route: String,
    args: Bundle,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    val request = NavDeepLinkRequest.Builder
        .fromUri(NavDestination.createRoute(route).toUri())
        .build()
    // The route is turned into a deep-link URI so the graph can find the destination whose route
    // pattern matches it; navigating by that destination's id lets the Bundle travel with it.
    val deepLinkMatch = graph.matchDeepLink(request)
    if (deepLinkMatch != null) {
        val destination = deepLinkMatch.destination
        val id = destination.id
        navigate(id, args, navOptions, navigatorExtras)
    } else {
        // When no destination matches, this navigates by the route string alone, so args are not
        // passed.
        navigate(
            route = route,
            navigatorExtras = navigatorExtras,
            navOptions = navOptions
        )
    }
}

/**
 * Only RESUMED counts; an entry that is merely started or created gives false.
 */
internal fun NavBackStackEntry.lifecycleIsResumed(): Boolean {
    return lifecycle.currentState == Lifecycle.State.RESUMED
}

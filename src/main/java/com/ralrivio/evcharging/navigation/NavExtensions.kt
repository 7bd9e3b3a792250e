package com.ralrivio.evcharging.navigation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator

/**
 * A null Bundle gives an empty map. Otherwise every key is copied into a new HashMap with its
 * Bundle.get value, which may be null.
 */
fun Bundle?.bundleToMap(): Map<String, Any?> {
    if (this == null) return emptyMap()
    val mapping = HashMap<String, Any?>()
    @Suppress("DEPRECATION")
    this.keySet().forEach { mapping[it] = this.get(it) }
    return mapping
}

@SuppressLint("RestrictedApi")
fun NavController.navigateToRoute(route: String, args: Bundle, navOptions: NavOptions? = null, navigatorExtra: Navigator.Extras? = null) {
    // createRoute wraps the route in a deep-link URI, so the graph can match it against each
    // destination's route pattern. On a match, args is passed as-is instead of being parsed from
    // the route string.
    val request = NavDeepLinkRequest.Builder.fromUri(NavDestination.createRoute(route).toUri()).build()
    val match = this.graph.matchDeepLink(request)
    if (match != null) {
        this.navigate(match.destination.id, args, navOptions, navigatorExtra)
    } else {
        this.navigate(route, navOptions, navigatorExtra)
    }
}

fun NavOptionsBuilder.popUpToTop(navController: NavController) {
    popUpTo(navController.currentBackStackEntry?.destination?.route ?: return, PopUpToTopConfig)
}

/** Only RESUMED counts, so a second tap while a transition runs navigates no further. */
fun NavBackStackEntry.isNavEntryResumed(): Boolean =
    this.lifecycle.currentState == Lifecycle.State.RESUMED

/*
 * Extension helpers for Jetpack Navigation and Koin: checking whether a back stack entry is
 * resumed, navigating to a route with a Bundle of arguments, popping up to the current
 * destination, and scoping a Koin ViewModel to the parent graph's entry. navigateWithArgs resolves
 * the route through the graph's deep link matching before it picks a navigate overload.
 */
@file:JvmName("BaseMainActionsKt")

package com.ralrivio.core.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.navOptions
import androidx.lifecycle.ViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * True only when the state is exactly RESUMED, so STARTED or CREATED entries return false.
 */
fun NavBackStackEntry.isResumed(): Boolean {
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
    val request =
        NavDeepLinkRequest.Builder.fromUri(
            NavDestination.createRoute(route).toUri()
        ).build()
    // Without a popUpTo lambda, the navigate calls get null options.
    val navOptions = if (popUpTo != null) {
        navOptions(popUpTo)
    } else null

    // Navigate by destination id when the route matches the graph, so the arguments are passed along
    graph.matchDeepLink(request)?.let {
        // When no destination matches, the route-string overload runs and args are not passed on.
        navigate(it.destination.id, args, navOptions, extras)
    } ?: navigate(route, navOptions, extras)
}

fun NavOptionsBuilder.popUpToTop(navController: NavController, inclusive: Boolean = false, saveState: Boolean = false) {
    // If there is no current entry, or its destination has no route, nothing is popped.
    navController.currentBackStackEntry?.destination?.route?.let {
        popUpTo(it) {
            this.inclusive = inclusive
            this.saveState = saveState
        }
    }
}

internal fun NavBackStackEntry.lifecycleIsResumed() =
    lifecycle.currentState == Lifecycle.State.RESUMED

@Composable
public inline fun <reified VM : ViewModel> NavBackStackEntry.parentViewModel(actions: BaseMainActions): VM {
    // Without a parent route, the ViewModel comes from koinViewModel's default owner.
    val parentRoute = destination.parent?.route ?: return koinViewModel()
    // Keyed on this entry, so the lookup runs once per entry across recompositions.
    val parentStackEntry = remember(this) { actions.getBackStackEntry(parentRoute) }
    return koinViewModel(viewModelStoreOwner = parentStackEntry)
}

package com.ralrivio.core.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.navOptions
import org.koin.androidx.compose.koinViewModel

/**
 * Navigates to a route while passing a Bundle of arguments, which a plain route-string navigation
 * has no way to carry.
 */
fun NavController.navigateWithParams(
    route: String,
    args: Bundle,
    navigatorExtras: Navigator.Extras? = null,
    builder: (NavOptionsBuilder.() -> Unit)? = null,
) {
    // createRoute turns the route into the URI form the graph matches deep links against.
    val request = NavDeepLinkRequest.Builder
        .fromUri(Uri.parse(NavDestination.createRoute(route)))
        .build()
    val navOptions = builder?.let { navOptions(it) }

    // Navigate by destination id when the route matches a deep link so the arguments are passed along
    val deepLinkMatch = graph.matchDeepLink(request)
    if (deepLinkMatch != null) {
        val destination = deepLinkMatch.destination
        val id = destination.id
        navigate(id, args, navOptions, navigatorExtras)
    } else {
        // No match was found, so args are dropped and navigation goes by the route string alone.
        navigate(route, navOptions, navigatorExtras)
    }
}

internal fun NavBackStackEntry.lifecycleIsResumed() =
    lifecycle.currentState == Lifecycle.State.RESUMED

@Composable
public inline fun <reified VM : ViewModel> NavBackStackEntry.parentViewModel(actions: BaseMainActions): VM {
    // With no parent route, the ViewModel falls back to koinViewModel's default owner.
    val parentRoute = destination.parent?.route ?: return koinViewModel()
    // Keyed on this entry so the parent lookup runs once per entry, not on every recomposition.
    val parentStackEntry = remember(this) { actions.getBackStackEntry(parentRoute) }
    return koinViewModel(viewModelStoreOwner = parentStackEntry)
}

/**
 * Pops back to the current destination. This is a no-op when there is no current entry or it has
 * no route.
 */
fun NavOptionsBuilder.popUpToTop(navController: NavController, isInclusive: Boolean = false) {
    navController.currentBackStackEntry?.destination?.route?.let {
        popUpTo(route = it) {
            inclusive = isInclusive
        }
    }
}

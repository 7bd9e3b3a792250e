/*
 * Wraps a NavController with guarded navigation helpers and a hand-off of results between
 * back-stack entries. Forward navigation is skipped when the target is already the current
 * destination or the calling entry is not resumed. Results travel with the route string as key.
 * popBackStackWithReturnResults stores a Bundle on the entry beneath before popping, and
 * getResultFromBackStack reads and removes it from the entry that is now current.
 */
package com.ralrivio.core.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import com.ralrivio.core.utils.DebounceEventHelper
import timber.log.Timber

/**
 * This class contains actions for main navigation
 */
open class BaseMainActions(private val navController: NavController) {
    /**
     * Routed through the shared DebounceEventHelper instead of popping directly.
     */
    val popBackStack: () -> Unit = {
        DebounceEventHelper.getInstance().debounceEvent { navController.popBackStack() }
    }

    /**
     * NavController throws when no entry with that route is on the stack.
     */
    val getBackStackEntry: (String) -> NavBackStackEntry = { parentRoute ->
        navController.getBackStackEntry(parentRoute)
    }

    private fun getCurrentRoute(): String? {
        return navController.currentDestination?.route
    }

    fun getResultFromBackStack(route: String): Bundle? {
        // Removing right after reading makes each result deliverable once; a second call returns
        // null.
        val result = navController.currentBackStackEntry?.savedStateHandle?.get<Bundle?>(route)
        navController.currentBackStackEntry?.savedStateHandle?.remove<Bundle?>(route)
        return result
    }

    /**
     * Member extension, so callable only with this class in scope; it scans the whole current
     * stack and returns false when the stack is empty.
     */
    fun NavController.inBackQueue(route: String) : Boolean {
        return this.currentBackStack.value.any {
            it.destination.route == route
        }
    }

    fun navigateToRoute(
        route: String,
        from: NavBackStackEntry,
        builder: (NavOptionsBuilder.() -> Unit)? = null,
    ) {
        // Logs the requested target, not the current route.
        Timber.d("currentRoute:$route")
        // Does nothing when already on route or when from is not resumed.
        if (route != getCurrentRoute() && from.lifecycleIsResumed()) {
            if (builder != null) {
                navController.navigate(route, builder)
            } else {
                navController.navigate(route)
            }
        }
    }

    fun navigateToRouteWithArgs(route: String, args: Bundle?, from: NavBackStackEntry, navigatorExtras: Navigator.Extras? = null, builder: (NavOptionsBuilder.() -> Unit)? = null) {
        if (route != getCurrentRoute() && from.lifecycleIsResumed()) {
            // With null args this falls back to navigateToRoute, which checks the same guard again
            // and receives neither builder nor navigatorExtras.
            if (args == null) {
                navigateToRoute(route, from)
            } else {
                navController.navigateWithArgs(route, args, navigatorExtras, builder)
            }
        }
    }

    fun popBackStackWithReturnResults(route: String, args: Bundle?) {
        // Must run before popping: after popBackStack this entry becomes current, which is where
        // getResultFromBackStack reads the result.
        navController.previousBackStackEntry?.savedStateHandle?.set(route, args)
        navController.popBackStack()
    }

}

/*
 * Registered as a NavController listener, it can write one debug line through Timber per
 * navigation and then always calls the callback.
 */
package com.ralrivio.airport_shuttle_ui.navigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import timber.log.Timber

/** Logs each destination the shuttle's graph reaches under [setTag]'s tag while enabled, and hands it on to [onChanged]. */
class AsNavigationLogger(
    private val context: Context,
    private val onChanged: (NavController, NavDestination, Bundle?) -> Unit,
) : NavController.OnDestinationChangedListener {
    private var tag = "NavigationLog"
    /**
     * Off by default, so nothing is logged until setEnabled(true) is called.
     */
    private var enabled = false

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * The line reads "<packageName>: <route>"; the callback runs whether or not logging is on.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (enabled) Timber.tag(tag).d("%s: %s", context.packageName, destination.route)
        onChanged(controller, destination, arguments)
    }
}

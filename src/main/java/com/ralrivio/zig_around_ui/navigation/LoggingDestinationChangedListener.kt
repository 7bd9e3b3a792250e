/*
 * Wraps a navigation destination listener so that each change still reaches the wrapped callback,
 * optionally logging the new route first. Logging stays off until logEnable(true) is called.
 */
package com.ralrivio.zig_around_ui.navigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import timber.log.Timber

/** Passes each destination change on to [listener], logging the route under [tag] while logging is enabled. */
class LoggingDestinationChangedListener(
    context: Context,
    private val listener: (NavController, NavDestination, Bundle?) -> Unit,
) : NavController.OnDestinationChangedListener {
    private var tag: String = "Navigation"
    private var enabled: Boolean = false

    fun tag(tag: String) {
        this.tag = tag
    }

    fun logEnable(enable: Boolean) {
        enabled = enable
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The log line comes first, and the callback runs whether or not logging is on.
        if (enabled) Timber.tag(tag).d("destination: %s", destination.route)
        listener(controller, destination, arguments)
    }
}

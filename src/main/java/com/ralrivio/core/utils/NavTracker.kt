package com.ralrivio.core.utils

import android.content.res.Resources

fun Resources.getResourceEntryNameOrJustID(id: Int): String {
    // Never throws: an id with no resource entry yields its decimal string.
    return try {
        this.getResourceEntryName(id)
    } catch (ex: Exception) {
        id.toString()
    }
}

/**
 * Listens to a NavController's destination changes: logs each destination under [tag] + [suffix]
 * and hands it to [onDestinationChanged]. Compose destinations are named by their route, so with
 * [shouldAdaptForCompose] the route is logged; otherwise the destination id's resource entry name.
 */
class NavTracker(
    private val context: android.content.Context,
    private val suffix: String = "",
    private val onDestinationChanged: (androidx.navigation.NavController, androidx.navigation.NavDestination, android.os.Bundle?) -> Unit
) : androidx.navigation.NavController.OnDestinationChangedListener {

    var tag: String = "NavigationLog"
    var shouldAdaptForCompose: Boolean = false

    override fun onDestinationChanged(
        controller: androidx.navigation.NavController,
        destination: androidx.navigation.NavDestination,
        arguments: android.os.Bundle?
    ) {
        val name = if (shouldAdaptForCompose) destination.route ?: destination.id.toString()
        else context.resources.getResourceEntryNameOrJustID(destination.id)
        timber.log.Timber.tag(tag + suffix).d("destination: $name")
        this.onDestinationChanged.invoke(controller, destination, arguments)
    }
}
